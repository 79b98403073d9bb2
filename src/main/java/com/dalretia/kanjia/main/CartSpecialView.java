/*
 * Builds the block for one special, the container that holds its cart rows. It inflates the
 * layout, exposes gsView where callers add CartItemView rows, shows a clickable title only when
 * the special has a name and its id is not "0", and renders the special's events as rows under
 * special_event_layout. updateSpecialName can be called again to rebuild those rows: it stores the
 * list into special.events, clears the layout, and wires one shared CouponClickListener that opens
 * a BottomDialog with either a row's coupons or the options list. removeGoodsView drops one row
 * and takes the whole block out of its parent once gsView has no rows left.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.CartEventBean;
import com.dalretia.kanjia.bean.CartSpecilal;
import com.dalretia.kanjia.bean.EventCouponBean;
import com.dalretia.kanjia.data.BottomDialog;
import com.dalretia.kanjia.data.SpecialDataNorms;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.util.StringUtils;

import java.util.List;

public class CartSpecialView {

    public ViewGroup view;
    /**
     * Container inside view that holds the goods rows; removeGoodsView checks its child count.
     */
    public ViewGroup gsView;
    public Context ctx;
    public SpecialDataNorms special;
    public String specialId;
    public List<EventCouponBean> coupons;
    public List<EventCouponBean> options;

    EventCallBack callBack;

    public CartSpecialView(Context ctx, SpecialDataNorms special, EventCallBack eventCallBack) {
        this.callBack = eventCallBack;
        this.ctx = ctx;
        this.special = special;
        this.specialId = special.specialId;
        view = (ViewGroup) View.inflate(ctx, R.layout.cart_special_item, null);
        view.setTag(this);
        gsView = (ViewGroup) view.findViewById(R.id.goods_layout);

        View titleLayout = view.findViewById(R.id.special_title_layout);
        if (!Util.isEmpty(special.specialName)) {
            // A special whose id is "0" gets no title bar even when it has a name.
            if (!"0".equals(special.specialId)) {
                titleLayout.setVisibility(View.VISIBLE);
                titleLayout.setOnClickListener(new SpecialGoodsClickListener(this, special));
                ((TextView) view.findViewById(R.id.spec_title_tv)).setText(special.specialName);
            } else {
                titleLayout.setVisibility(View.GONE);
            }
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        updateSpecialName(special.events);
    }

    /**
     * Linear scan that stops at the first entry whose id equals specialId; a null or empty list
     * gives false, and the result does not depend on this instance.
     */
    public boolean existSpecialId(String specialId, List<CartSpecilal> specialList) {
        boolean isExist = false;
        if (specialList == null || specialList.isEmpty()) {
            isExist = false;
        } else {
            for (CartSpecilal cartSpecilal : specialList) {
                isExist = cartSpecilal.getSpecialId().equals(specialId);
                if (isExist) {
                    break;
                }
            }
        }
        return isExist;
    }

    public interface EventCallBack {
        public void updateEventItem(CartSpecialView specialView, String specialId);
    }

    /**
     * Clears and hides the event rows only; special.events, options and receive_tv are left as
     * they are.
     */
    public void removeEvents() {
        ViewGroup eventLayout = (ViewGroup) view.findViewById(R.id.special_event_layout);
        eventLayout.removeAllViews();
        eventLayout.setVisibility(View.GONE);
    }

    /**
     * Returns true as soon as one event has a non-empty title, false when every title is empty; it
     * reads special.events, so that field must be set first.
     */
    private boolean isEventsTitleEmpty() {
        boolean notEmpty = false;
        for (CartEventBean event : special.events) {
            if (!StringUtils.isEmpty(event.getTitle())) {
                notEmpty = true;
                break;
            }
        }
        return notEmpty;
    }

    /**
     * Rebuilds the event rows of this special from the given events.
     */
    public void updateSpecialName(List<CartEventBean> events) {
        // Stored before isEventsTitleEmpty runs, because that method reads special.events rather
        // than the argument.
        special.events = events;
        ViewGroup eventLayout = (ViewGroup) view.findViewById(R.id.special_event_layout);
        eventLayout.removeAllViews();
        if (events != null && !events.isEmpty()) {
            // The event area is hidden when every event title is empty and shown when at least one
            // has text.
            if (!isEventsTitleEmpty()) {
                eventLayout.setVisibility(View.GONE);
            } else {
                eventLayout.setVisibility(View.VISIBLE);
            }
            CouponClickListener listener = new CouponClickListener();
            // The first row is 18dp tall with no top margin; later rows have the same height plus
            // a 10dp top margin.
            LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(ctx, 18.0F));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(ctx, 18.0F));
            params.topMargin = Util.dip2px(ctx, 10.0F);
            // Counts only events that get a row, so an untitled first event does not use up the
            // first-row layout params.
            int index = 1;
            for (CartEventBean event : special.events) {
                // options keeps the last non-empty options list seen. coupons is overwritten on
                // each pass, and the shared listener reads a row's coupons from its tagged event.
                List<EventCouponBean> eventOptions = event.getOptions();
                if (eventOptions != null && !eventOptions.isEmpty()) {
                    options = eventOptions;
                    // receive_tv is only made visible here; it is hidden only in the empty-events
                    // branch below.
                    view.findViewById(R.id.receive_tv).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.receive_tv).setOnClickListener(listener);
                }

                String title = event.getTitle();
                if (!StringUtils.isEmpty(title)) {
                    // Only events with a non-empty title get a row.
                    View eventView = View.inflate(ctx, R.layout.cart_event_item, null);
                    if (index > 1) {
                        eventView.setLayoutParams(params);
                    } else {
                        eventView.setLayoutParams(firstParams);
                    }
                    index++;
                    // CouponClickListener reads this tag to show the coupons of the row that was
                    // clicked.
                    eventView.setTag(event);
                    eventLayout.addView(eventView);
                    eventView.findViewById(R.id.option_arrow).setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
                    coupons = event.getCoupons();
                    if (coupons != null && !coupons.isEmpty()) {
                        // Rows without coupons get no click listener.
                        eventView.setOnClickListener(listener);
                    }
                    ImageView imageView = (ImageView) eventView.findViewById(R.id.mines_iv);
                    String label = event.getLabel();
                    if (StringUtils.isEmpty(label)) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        APIManager.loadUrlImage3(label, imageView);
                    }
                    TextView tv_title = (TextView) eventView.findViewById(R.id.event_title_tv);
                    tv_title.setText(title);
                    TextView tv_prompt = (TextView) eventView.findViewById(R.id.prompt_tv);
                    tv_prompt.setText(event.getPrompt());
                }
            }
        } else {
            view.findViewById(R.id.receive_tv).setVisibility(View.GONE);
            eventLayout.setVisibility(View.GONE);
        }

    }

    /**
     * gsLayout must be the parent that holds this block's view, since the whole block is removed
     * from it when the last row goes.
     */
    public void removeGoodsView(ViewGroup gsLayout, View removeView) {
        gsView.removeView(removeView);
        if (gsView.getChildCount() == 0) {
            gsLayout.removeView(this.view);
        }
    }

    /**
     * Chooses the dialog by the clicked view's id: event_layout shows that row's tagged event
     * coupons with false, receive_tv shows options with true, and any other id shows nothing
     * although a BottomDialog is still constructed.
     */
    class CouponClickListener implements View.OnClickListener {

        /**
         * Holds the owning block so code given this listener, such as the SpecialDialogCallback,
         * can reach it.
         */
        final CartSpecialView specialView = CartSpecialView.this;

        private CouponClickListener() {
        }

        @Override
        public void onClick(View v) {
            BottomDialog dialog = new BottomDialog(ctx, new SpecialDialogCallback(this));
            if (v.getId() == R.id.event_layout) {
                dialog.showEventCouponDialog(((CartEventBean) v.getTag()).getCoupons(), false);
            } else if (v.getId() == R.id.receive_tv) {
                dialog.showEventCouponDialog(options, true);
            }
        }
    }

}
