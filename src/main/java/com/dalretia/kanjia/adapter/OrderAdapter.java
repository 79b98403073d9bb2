/*
 * Builds order-list rows for a ListView, inflating a new row on every getView call and not using
 * convertView. getView finds the row's child views and stores them in shared fields. setView then
 * fills those fields from the order: up to six 120-size album thumbnails, status text and colour,
 * item count and date. For orderType 0 it also shows either a delete icon or an arrow. For
 * orderType 2, getView adds a delivery bar when the order has delivery data. The delete, detail
 * and delivery listeners receive this adapter plus a position or order, and del_order sends the
 * delete request.
 */
package com.dalretia.kanjia.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.OrderListData;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.CommImageLoader;
import com.dalretia.kanjia.tool.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表adapter
 */
public class OrderAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    List<OrderListData> ordsList;
    CommImageLoader imgLoad;
    static ArrayList<Boolean> isSelected;
    /**
     * These row view fields are overwritten on each getView call and always hold the row being
     * built. setView depends on getView having filled them just before it runs.
     */
    LinearLayout layout_main;
    LinearLayout layout_iv;
    /**
     * no_layout and item_manage belong to the hosting screen, are passed in through the
     * constructor, and are not part of any row.
     */
    LinearLayout no_layout;
    ImageView item_check;
    ImageView item_manage;
    TextView item_status;
    TextView item_name;
    TextView item_total;
    TextView item_date;
    TextView item_price;
    ImageView item_right;
    ImageView item_delete;
    TextView delivery_type;
    TextView delivery_text;
    int order_state;
    int payTime;
    /**
     * Picks how setView fills a row: 0 and 2 each have a branch, and other values leave everything
     * except the thumbnails as inflated.
     */
    int orderType;
    int flag;
    TextView top_bg;
    View.OnClickListener onClickListener = new OrderClickListener(this);

    public OrderAdapter(Context _context, List<OrderListData> _ordsList,
                        LinearLayout _no_layout, ImageView _item_manage, int _orderType) {
        super();
        context = _context;
        layoutInflater = LayoutInflater.from(context);
        ordsList = _ordsList;
        no_layout = _no_layout;
        item_manage = _item_manage;
        imgLoad = new CommImageLoader(context, 66);
        isSelected = new ArrayList<Boolean>();
        orderType = _orderType;
    }

    @Override
    public int getCount() {
        return ordsList.size();
    }

    @Override
    public Object getItem(int position) {
        return ordsList.get(position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because each row is freshly inflated, layout_iv starts empty and needs no clearing
        // before thumbnails are added.
        View view = layoutInflater.inflate(R.layout.userorder_item, null);
        layout_main = (LinearLayout) view.findViewById(R.id.layout_main);
        layout_iv = (LinearLayout) view.findViewById(R.id.layout_iv);
        item_check = (ImageView) view.findViewById(R.id.iv_check);
        item_status = (TextView) view.findViewById(R.id.text_status);
        item_name = (TextView) view.findViewById(R.id.text_name);
        item_total = (TextView) view.findViewById(R.id.textView2);
        item_date = (TextView) view.findViewById(R.id.textView3);
        item_price = (TextView) view.findViewById(R.id.textView4);
        item_right = (ImageView) view.findViewById(R.id.img_right);
        item_delete = (ImageView) view.findViewById(R.id.img_delete);
        delivery_type = (TextView) view.findViewById(R.id.delivery_type);
        delivery_text = (TextView) view.findViewById(R.id.delivery_text);
        OrderListData orderListData = ordsList.get(position);
        setView(orderListData);
        // Only type 2 touches the delivery layout; for other types it keeps its XML visibility.
        if (orderType == 2) {
            OrderListData.OrderListDelivery delivery = ordsList.get(position).getDelivery();
            if (delivery != null) {
                view.findViewById(R.id.delivery_layout).setVisibility(View.VISIBLE);
                delivery_type.setText(delivery.getDeliveryName());
                delivery_text.setText(delivery.getText());
                view.findViewById(R.id.delivery_layout).setOnClickListener(new OrderScrollDetailClickListener(this, orderListData, position));
            } else
                view.findViewById(R.id.delivery_layout).setVisibility(View.GONE);
        }
        // Every rebuilt row gets listeners carrying its current position and order.
        item_delete.setOnClickListener(new DeleteOrderClickListener(this, position));
        layout_main.setOnClickListener(new OrderDetailClickListener(this, orderListData));
        return view;
    }

    /**
     * isSelected is static. Each construction replaces it with a new empty list, and these
     * accessors read or swap the one list shared by all instances.
     */
    public static ArrayList<Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(ArrayList<Boolean> isSelected) {
        OrderAdapter.isSelected = isSelected;
    }

    private void setView(OrderListData ord) {
        // Shows the screen's empty placeholder and hides the manage icon when the list is empty;
        // nothing here reverses that.
        if (ordsList.size() == 0) {
            no_layout.setVisibility(View.VISIBLE);
            item_manage.setVisibility(View.GONE);
        }
        // Sizing matches screen width: under 1080 px, 38dp thumbnails with 3dp margin and padding;
        // otherwise 42dp with 5dp. Every image is requested, but only the first six are added.
        for (int j = 0; j < ord.getAlbum().size(); j++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            if (metrics.widthPixels < 1080) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        Util.dip2px(context, 38),
                        Util.dip2px(context, 38));
                params.rightMargin = Util.dip2px(context, 3);
                imageView.setLayoutParams(params);
                imageView.setPadding(Util.dip2px(context, 3), Util.dip2px(context, 3), Util.dip2px(context, 3), Util.dip2px(context, 3));
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        Util.dip2px(context, 42),
                        Util.dip2px(context, 42));
                params.rightMargin = Util.dip2px(context, 5);
                imageView.setLayoutParams(params);
                imageView.setPadding(Util.dip2px(context, 5), Util.dip2px(context, 5), Util.dip2px(context, 5), Util.dip2px(context, 5));
            }
            imageView.setBackgroundResource(R.drawable.corners_bg_pic);
            if (!Util.isEmpty(ord.getAlbum().get(j).getImg120url())) {
                imageView.setTag(ord.getAlbum().get(j).getImg120url());
                imgLoad.DisplayImage(ord.getAlbum().get(j).getImg120url(), null, imageView);
            }
            if (j < 6)
                layout_iv.addView(imageView);
        }
        // getOrderState must be a numeric string; otherwise, null included, Integer.parseInt
        // throws NumberFormatException.
        order_state = Integer.parseInt(ord.getOrderState());
        switch (orderType) {
            case 0:
                item_check.setVisibility(View.GONE);
                layout_main.setPadding(Util.dip2px(context, 10), 0, 0, 0);
                item_status.setVisibility(View.VISIBLE);
                if (ord.getStateText() != null) {
                    item_status.setText("[" + ord.getStateText().getText() + "] ");
                    // Color.parseColor accepts forms like #RRGGBB or a known colour name and
                    // throws IllegalArgumentException for anything else.
                    item_status.setTextColor(Color.parseColor(ord.getStateText().getColor()));
                }
                // For a count of 3 this reads 3件商品.
                item_name.setText(new StringBuilder()
                        .append(ord.getNum()).append("件商品").toString());
                if (!Util.isEmpty(ord.getOrderTime()))
                    item_date.setText(ord.getOrderTime());
                // The delete icon replaces the arrow only when the app's change flag is 1 and the
                // state is 2, 10, 20 or 21; any other combination shows the arrow.
                if (MainApp.getAppInstance().getChange() == 1 &&
                        (order_state == 2 || order_state == 10
                                || order_state == 20 || order_state == 21)) {
                    item_right.setVisibility(View.GONE);
                    item_delete.setVisibility(View.VISIBLE);
                } else {
                    item_right.setVisibility(View.VISIBLE);
                    item_delete.setVisibility(View.GONE);
                }
                break;

            // Type 2 leaves item_status visibility and the arrow and delete icons as inflated.
            case 2:
                item_check.setVisibility(View.GONE);
                layout_main.setPadding(Util.dip2px(context, 10), 0, 0, 0);
                if (ord.getStateText() != null) {
                    item_status.setText("[" + ord.getStateText().getText() + "] ");
                    item_status.setTextColor(Color.parseColor(ord.getStateText().getColor()));
                }
                item_name.setText(new StringBuilder()
                        .append(ord.getNum()).append("件商品").toString());
                if (!Util.isEmpty(ord.getOrderTime()))
                    item_date.setText(ord.getOrderTime());
                break;
            default:
                break;
        }
    }

    /**
     * Sends a GET to JsonRequest.HOST with the current user id and the order number. The response
     * listener gets this adapter and the position. For user 7 and order A1 the query ends
     * m=Order&a=del&user_id=7&order_no=A1.
     */
    final void del_order(String order_no, final int position, final int size) {
        String url = JsonRequest.HOST + "m=Order&a=del&user_id=" + MainApp.getAppInstance().getUser_id() + "&order_no=" + order_no;
        RequestManager.getInstance(context).get(url, new DeleteOrderRequestListener(this, position), 0);
    }

    /**
     * Keeps a reference to the given list, not a copy, and stores payTime before refreshing.
     */
    public void notifyDataSetChanged(List<OrderListData> datas, int payTime) {
        ordsList = datas;
        this.payTime = payTime;
        super.notifyDataSetChanged();
    }

    ;
}
