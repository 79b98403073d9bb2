/*
 * Full-screen filter dialog that lists DataFilter entries through FilterLvAdapter and reports the
 * chosen selection to an OnFinishClickListener. show snapshots every filter's selection lists into
 * dfsTem. Cancel copies that snapshot back into dfs, undoing edits made while the dialog was open,
 * while Finish passes filterAdapter.getSelectFilterData() to the listener and keeps them. init
 * runs from onStart, so each showing re-inflates the layout and resizes the window. The context
 * must be an Activity, because init casts it to reach the WindowManager.
 */
package com.dalretia.kanjia.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.FilterLvAdapter;
import com.dalretia.kanjia.data.DataFilter;

import java.util.ArrayList;
import java.util.List;

public class CustomFilterDialog extends Dialog implements android.view.View.OnClickListener {

    public interface OnFinishClickListener {
        void onFinishClick(String selectFilterData);
    }

    private Context context;
    private FilterLvAdapter filterAdapter;
    private TextView headCancel;//取消
    private Button finishBt;//完成
    private ListView filterLv;//筛选内容选项

    private OnFinishClickListener onFinishClickListener;
    /**
     * dfs is the caller's array handed to the adapter; dfsTem is a copy taken on each show and
     * used only to roll back on Cancel.
     */
    private DataFilter[] dfs, dfsTem;
    private boolean isAttention;

    public CustomFilterDialog(Context context, DataFilter[] dfs, boolean isAttention) {
        super(context);
        this.context = context;
        this.dfs = dfs;
        this.isAttention = isAttention;
    }

    public CustomFilterDialog(Context context, int theme, DataFilter[] dfs, boolean isAttention) {
        super(context, theme);
        this.context = context;
        this.dfs = dfs;
        this.isAttention = isAttention;
    }

    /**
     * This constructor leaves dfs null, so show takes no snapshot, resetData does nothing and init
     * hands a null array to FilterLvAdapter.
     */
    public CustomFilterDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener, boolean isAttention) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.isAttention = isAttention;
    }

    @Override
    protected void onStart() {
        super.onStart();
        init();
    }

    public void setonFinishClickListener(OnFinishClickListener onFinishClickListener) {
        this.onFinishClickListener = onFinishClickListener;
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_filter, null);
        setContentView(view);

        WindowManager wm = ((Activity) context).getWindowManager();

        Window dialogWindow = this.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        Display d = wm.getDefaultDisplay(); // 获取屏幕尺寸，设置dialog窗口大小
        // The full display size is written into the window's own attribute object, so the dialog
        // covers the screen.
        lp.width = d.getWidth(); // 宽度
        lp.height = d.getHeight(); // 高度

        dialogWindow.setWindowAnimations(R.style.anim_pop_bottombar); // 添加动画
        lp.alpha = 0.98f; // 透明度

        initViews(view);
        initListener();
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // The adapter is created once, on the first init; later calls only notify it and attach it
        // to the freshly inflated ListView.
        if (filterAdapter == null)
            filterAdapter = new FilterLvAdapter(context, dfs, isAttention);
        else
            filterAdapter.notifyDataSetChanged();
        filterLv.setAdapter(filterAdapter);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        headCancel.setOnClickListener(this);
        finishBt.setOnClickListener(this);
    }

    /**
     * 初始化组件
     */
    protected void initViews(View view) {
        headCancel = (TextView) view.findViewById(R.id.dialog_head_cancel);
        finishBt = (Button) view.findViewById(R.id.dialog_filter_finish);
        filterLv = (ListView) view.findViewById(R.id.dialog_filter_lv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_head_cancel:
                if (isShowing()) {
                    // dfsTem is null only if no show has run with a non-null dfs, in which case
                    // there is nothing to roll back.
                    if (dfsTem != null)
                        updateData(dfs, dfsTem);
                    dismiss();
                }
                break;
            case R.id.dialog_filter_finish:
                // The listener must be set through setonFinishClickListener before Finish is
                // tapped.
                onFinishClickListener.onFinishClick(filterAdapter.getSelectFilterData());
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onStart and therefore init first, so filterAdapter already exists
        // here.
        filterAdapter.notifyDataSetChanged();
        if (dfs != null) {
            // A new array on every show holds the selection as it was when the dialog opened; if
            // the selectPosition lists are [0] and [2], dfsTem gets its own [0] and [2], and later
            // changes to the dfs lists leave it untouched.
            dfsTem = new DataFilter[dfs.length];
            updateData(dfsTem, dfs);
        }
    }

    /**
     * Clears every filter's selections and leaves selectPosition holding just 0; for example, [3,
     * 5] becomes [0].
     */
    public void resetData() {
        if (dfs != null) {
            for (int i = 0; i < dfs.length; i++) {
                dfs[i].selectNameForTypeId.clear();
                dfs[i].selectPosition.clear();
                dfs[i].selectTypeId.clear();
                dfs[i].selectPosition.add(0);
            }
        }
    }

    /**
     * Copies each entry of the second argument into a new DataFilter stored in the first argument.
     * The three selection fields get fresh lists, so the arrays share no selection list; the other
     * fields are assigned directly. The loop runs to the field dfs.length, so both arrays must be
     * at least that long.
     */
    public void updateData(DataFilter[] dataFilter, DataFilter[] dfs) {
        DataFilter df;
        for (int i = 0; i < this.dfs.length; i++) {
            df = new DataFilter();
            df.name = dfs[i].name;
            df.type = dfs[i].type;
            df.typeId = dfs[i].typeId;
            df.typeName = dfs[i].typeName;
            df.typePressName = dfs[i].typePressName;

            List<String> selectTypeId = new ArrayList<String>();
            selectTypeId.addAll(dfs[i].selectTypeId);

            df.selectTypeId = selectTypeId;

            List<String> selectNameForTypeId = new ArrayList<String>();
            selectNameForTypeId.addAll(dfs[i].selectNameForTypeId);

            df.selectNameForTypeId = selectNameForTypeId;

            List<Integer> selectPosition = new ArrayList<Integer>();
            selectPosition.addAll(dfs[i].selectPosition);

            df.selectPosition = selectPosition;

            dataFilter[i] = df;
        }
    }
}
