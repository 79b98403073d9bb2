/*
 * Reacts to taps on ChatActivity's emoji grid. An ordinary item inserts its emoji text into the
 * message box. The delete item removes either a whole emoji token or one character before the
 * cursor. Each adapter item is a field name that is looked up by reflection in SmileUtils. That
 * field's static value is then turned into styled text by SmileUtils.getSmiledText.
 */
package com.dalretia.kanjia.easemob.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalretia.kanjia.easemob.main.adapter.ExpressionAdapter;
import com.dalretia.kanjia.easemob.main.utils.SmileUtils;

import java.lang.reflect.Field;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

    private final ExpressionAdapter expressionAdapter;
    final ChatActivity activity;

    ExpressionItemClickListener(ChatActivity activity, ExpressionAdapter expressionAdapter) {
        this.activity=activity;
        this.expressionAdapter=expressionAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = expressionAdapter.getItem(position);
        try {
            // 文字输入框可见时，才可输入表情
            // 按住说话可见，不让输入表情
            if (activity.buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {

                if (filename != "delete_expression") { // 不是删除键，显示表情
                    // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                    Class clz = Class.forName("com.dalretia.kanjia.easemob.main.utils.SmileUtils");
                    Field field = clz.getField(filename);
                    activity.mEditTextContent.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
                } else { // 删除文字或者表情
                    if (!TextUtils.isEmpty(activity.mEditTextContent.getText())) {

                        int selectionStart = activity.mEditTextContent.getSelectionStart();// 获取光标的位置
                        // With the cursor at 0 there is nothing before it, so nothing is deleted.
                        if (selectionStart > 0) {
                            String body = activity.mEditTextContent.getText().toString();
                            String tempStr = body.substring(0, selectionStart);
                            // Example: the text 'ab[k]' with the cursor at 5 gives tempStr 'ab[k]'
                            // and i = 2. If '[k]' is a SmileUtils key, positions 2 to 5 are
                            // deleted; otherwise only the character at 4 is removed.
                            int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                            if (i != -1) {
                                CharSequence cs = tempStr.substring(i, selectionStart);
                                if (SmileUtils.containsKey(cs.toString()))
                                    activity.mEditTextContent.getEditableText().delete(i, selectionStart);
                                else
                                    activity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
                            } else {
                                activity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
        }

    }
}
