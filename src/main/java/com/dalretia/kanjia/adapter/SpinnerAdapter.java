/*
 * Builds spinner rows through CommonAdapter's hooks: one inflates the row, one caches its TextView
 * in a holder, and one binds the text. The row whose position equals AskForReturnActivity's
 * selectPosition gets the selected background color.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.AskForReturnActivity;

import java.util.List;

public class SpinnerAdapter extends CommonAdapter<String> {

    public SpinnerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, int position) {
        return View.inflate(context, R.layout.spinner_item, null);
    }

    @Override
    public Object buildHolder(View convertView, int position) {
        SpinnerItemHolder holder = new SpinnerItemHolder();
        holder.textView = (TextView) convertView.findViewById(R.id.tv);
        return holder;
    }

    @Override
    public void bindViewData(Object viewHolder, List<String> list, int position) {
        SpinnerItemHolder holder = (SpinnerItemHolder) viewHolder;

        // The context must be an AskForReturnActivity, or this cast throws ClassCastException.
        // Rows are only recolored when they are rebound.
        holder.textView.setBackgroundColor(((AskForReturnActivity) context).selectPosition == position ?
                context.getResources().getColor(R.color.spinner_select_color)
                : context.getResources().getColor(R.color.spinner_noselect_color));

        holder.textView.setText(list.get(position));
    }


    static class SpinnerItemHolder {
        TextView textView;

    }


}
