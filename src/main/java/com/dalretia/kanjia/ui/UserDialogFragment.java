/*
 * Shows a blurred, non-cancelable dialog where the user picks one sex option and any number of
 * categories, seeded from the UserPreferenceBean that newInstance puts in the arguments. initView
 * fills two GridViews through SexPreferenceAdapter and CatPreferenceAdapter, which read the grids
 * back from the package fields sexLayout and mFlowLayout. On submit the checked positions become
 * the sex and cats strings; sex is required, and submitUserInfo posts both with the device uuid
 * before the dialog dismisses itself. The reply reaches setUserSetting through
 * UserInfoResponseHandler, which saves the sex code and notifies mOnChangedClickListener on
 * success.
 */
package com.dalretia.kanjia.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.UserPreferenceAdapter;
import com.dalretia.kanjia.bean.BaseBean;
import com.dalretia.kanjia.bean.CatsResponce;
import com.dalretia.kanjia.bean.UserPreferenceBean;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.util.SharedSetting;
import com.dalretia.kanjia.util.StringUtils;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class UserDialogFragment extends SupportBlurDialogFragment implements View.OnClickListener {

    public static final String TAG = "UserDialogFragment";
    /**
     * Bundle key for downScaleFactor argument.
     */
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    /**
     * Set in onAttach and again in onCreateView; setUserSetting uses it after the dialog is
     * dismissed.
     */
    private Context mContext;
    /**
     * Kept so getSelectedCatIds can map checked grid positions back to category items.
     */
    private UserPreferenceAdapter catsAdapter;
    /**
     * Sex as a position string: first the bean's value, then on submit the checked position, or
     * "-1" when nothing is checked.
     */
    private String sex;
    /**
     * Comma-separated ids of the checked categories, built on submit and sent as cat_id.
     */
    private String cats;
    /**
     * Preferences read from the arguments; initView needs it non-null.
     */
    private UserPreferenceBean preBean;

    /**
     * Down scale factor.
     */
    private float mDownScaleFactor;
    /**
     * Package-private so SexPreferenceAdapter can return it from getGridView.
     */
    GridView sexLayout;
    /**
     * Category grid, read the same way by CatPreferenceAdapter.
     */
    GridView mFlowLayout;
    /**
     * Optional callback run after the server accepts the submit; when null, nobody is told.
     */
    public OnChangedClickListener mOnChangedClickListener;


    public OnChangedClickListener getOnChangedClickListener() {
        return mOnChangedClickListener;
    }

    public void setOnChangedClickListener(OnChangedClickListener mOnChangedClickListener) {
        this.mOnChangedClickListener = mOnChangedClickListener;
    }

    /**
     * Create a new instance of a DialogFragment.
     *
     * @param downScaleFactor factor use to down scale image before blurring
     * @return a new instance of {@link com.dalretia.kanjia.ui.UserDialogFragment}.
     */
    public static UserDialogFragment newInstance( float downScaleFactor, UserPreferenceBean bean) {
        // The bean goes through putSerializable, so UserPreferenceBean must be Serializable, and
        // arguments survive fragment recreation. setCancelable(false) stops back presses and
        // outside touches from closing the dialog, so it closes through the dismiss calls in this
        // code.
        final UserDialogFragment fragment = new UserDialogFragment();
        final Bundle args = new Bundle();
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putSerializable("UserDialogFragment", bean);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        // Read here so getDownScaleFactor can give the blur base class the value passed to
        // newInstance.
        mDownScaleFactor = getArguments().getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        preBean = (UserPreferenceBean) getArguments().getSerializable("UserDialogFragment");
        Dialog dialog = getDialog();
        /* 去除dialog的title */
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window m = dialog.getWindow();
        m.setBackgroundDrawable(new ColorDrawable(0)); // color是透明
        View view = inflater.inflate(R.layout.user_info_dialog, container);
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.submit_btn).setOnClickListener(this);
        sexLayout = (GridView) view.findViewById(R.id.sex_layout);
        mFlowLayout = (GridView) view.findViewById(R.id.cats_layout);
        FrameLayout infoLayout = (FrameLayout) view.findViewById(R.id.info_layout);
        sex = preBean.getSex();
        List<CatsResponce> sexDatas = getSexDatas();
        setDialogWidth(infoLayout);
        SexPreferenceAdapter sexAdapter = new SexPreferenceAdapter(this, getActivity(), sexDatas);
        sexLayout.setAdapter(sexAdapter);
        // The choice mode is set before setItemChecked, because checks are ignored while a grid
        // has no choice mode.
        sexLayout.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        if (!StringUtils.isEmpty(sex)) {
            // The stored sex is a list position: "1" checks index 1, the woman entry, since
            // getSexDatas orders items by Sex id. A non-numeric value throws
            // NumberFormatException.
            sexLayout.setItemChecked(Integer.parseInt(sex), true);
        }
        sexLayout.setOnItemClickListener(new SexItemClickListener());
        List<CatsResponce> cats = preBean.getCats();
        catsAdapter = new CatPreferenceAdapter(this, getActivity(), cats);
        mFlowLayout.setAdapter(catsAdapter);
        mFlowLayout.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mFlowLayout.setOnItemClickListener(new CatItemClickListener());
        setCatLayoutItemChecked(cats);
    }

    /**
     * Checks grid position i for every category i whose isChoose is true, so list order must match
     * adapter order; a null or empty list leaves nothing checked.
     */
    private void setCatLayoutItemChecked(List<CatsResponce> cats) {
        if (cats != null && !cats.isEmpty()) {
            int len = cats.size();
            for (int i = 0; i < len; i++) {
                if (cats.get(i).isChoose()) {
                    mFlowLayout.setItemChecked(i, true);
                }
            }
        }
    }

    /**
     * 获得性别数据
     */
    private List<CatsResponce> getSexDatas() {
        // Builds the three fixed sex entries in Sex id order (MAN "0", WOMAN "1", ALL "2"), so
        // each id equals its grid position, which initView and getSelectedSex rely on. Icon fields
        // hold drawable resource ids as decimal strings.
        List<CatsResponce> list = new ArrayList<CatsResponce>(2);
        CatsResponce mCat = new CatsResponce();
        mCat.setCatId(Sex.MAN.getId());
        mCat.setCatName(getResources().getString(R.string.man));
        mCat.setCatIcon(String.valueOf(R.drawable.icon_man_n));
        mCat.setCatPressIcon(String.valueOf(R.drawable.icon_man_l));
        list.add(mCat);

        CatsResponce mCat2 = new CatsResponce();
        mCat2.setCatId(Sex.WOMAN.getId());
        mCat2.setCatName(getResources().getString(R.string.woman));
        mCat2.setCatIcon(String.valueOf(R.drawable.icon_woman_n));
        mCat2.setCatPressIcon(String.valueOf(R.drawable.icon_woman_l));
        list.add(mCat2);

        CatsResponce mCat3 = new CatsResponce();
        mCat3.setCatId(Sex.ALL.getId());
        mCat3.setCatName(getResources().getString(R.string.sex_all));
        mCat3.setCatIcon(String.valueOf(R.drawable.icon_all_n));
        mCat3.setCatPressIcon(String.valueOf(R.drawable.icon_all_l));
        list.add(mCat3);
        return list;
    }

    /**
     * 获得分类数据
     */
    private List<CatsResponce> getCatDatas() {
        List<CatsResponce> list = new ArrayList<CatsResponce>(2);
        CatsResponce mCat = new CatsResponce();
        mCat.setCatId("0");
        mCat.setCatName(getResources().getString(R.string.man));
        mCat.setSelected(true);
        mCat.setCatIcon(String.valueOf(R.drawable.icon_cllothes_l));
        mCat.setCatPressIcon(String.valueOf(R.drawable.icon_cllothes_l));
        list.add(mCat);
        CatsResponce mCat2 = new CatsResponce();
        mCat2.setCatId("1");
        mCat2.setCatName(getResources().getString(R.string.woman));
        mCat2.setCatIcon(String.valueOf(R.drawable.icon_shoes_l));
        mCat2.setCatPressIcon(String.valueOf(R.drawable.icon_shoes_l));
        list.add(mCat2);
        CatsResponce mCat3 = new CatsResponce();
        mCat3.setCatId("2");
        mCat3.setCatName(getResources().getString(R.string.man));
        mCat3.setCatIcon(String.valueOf(R.drawable.icon_sport_l));
        mCat3.setCatPressIcon(String.valueOf(R.drawable.icon_sport_l));
        list.add(mCat3);
        CatsResponce mCat4 = new CatsResponce();
        mCat4.setCatId("3");
        mCat4.setCatName(getResources().getString(R.string.man));
        mCat4.setCatIcon(String.valueOf(R.drawable.icon_digital_n));
        mCat4.setCatPressIcon(String.valueOf(R.drawable.icon_digital_l));
        list.add(mCat4);
        list.add(mCat4);
        list.add(mCat4);
        list.add(mCat4);
        list.add(mCat4);
        list.add(mCat4);
        return list;
    }

    /**
     * After the GridView updates its own single-choice state, the adapter is told to rebind so
     * item views redraw for the new selection.
     */
    private class SexItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ((UserPreferenceAdapter) parent.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Same refresh for the multiple-choice category grid.
     */
    private class CatItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ((UserPreferenceAdapter) parent.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * 设置dialog的宽度，屏幕宽度减去50dip
     * @param infoLayout
     */
    private void setDialogWidth(FrameLayout infoLayout) {
        // Width is the screen's pixel width minus Util.dip2px of 50; for example, 1080 minus a
        // converted 150 gives 930. Height wraps content.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels
                - Util.dip2px(getActivity(), 50);
        infoLayout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private String getSelectedCatIds() {
        // Sparse map from position to checked state; unchecking can leave false entries, so each
        // value is tested.
        SparseBooleanArray positions = mFlowLayout.getCheckedItemPositions();
        int count = positions.size();
        if (positions == null || count == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(0);
        // Example: states {0:true, 2:false, 4:true} with ids "3" and "7" at positions 0 and 4
        // build "3,7,", and the trailing comma is cut to give "3,7". With no true entries the
        // result is empty.
        for (int i = 0; i < count; i ++) {
            if (positions.get(positions.keyAt(i))) {
                CatsResponce item = (CatsResponce) catsAdapter.getItem(positions.keyAt(i));
                builder.append(item.getCatId()).append(",");
            }
        }
        if (builder.toString().endsWith(",")) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    private String getSelectedSex() {
        // getCheckedItemPosition gives -1 when nothing is checked, which validateInfo rejects.
        return String.valueOf(sexLayout.getCheckedItemPosition());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // Selections are read into fields before validation; submitUserInfo and dismiss
                // run without waiting for the reply, which arrives later in
                // UserInfoResponseHandler.
                sex = getSelectedSex();
                cats = getSelectedCatIds();
                if (validateInfo()) {
                    submitUserInfo();
                    dismiss();
                }
                break;
        }
    }

    private boolean validateInfo() {
        boolean result = false;
        // Only sex is required; an empty category string still passes.
        if (sex == null || "".equals(sex) || "-1".equals(sex)) {
            Toast.makeText(getActivity(), getString(R.string.choose_sex_hint), Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    private void submitUserInfo() {
        StringBuffer urlBuffer = new StringBuffer();
        // The Users/userInfo query parameters are appended directly after JsonRequest.HOST.
        urlBuffer.append(JsonRequest.HOST).append("m=Users").append("&a=userInfo");
        RequestParams requestParams = new RequestParams();
        requestParams.put("uuid", Util.getUUID(getActivity()));
        requestParams.put("cat_id", cats);
        requestParams.put("sex", sex);
        // The handler parses the reply as BaseBean and calls setUserSetting on this fragment.
        JsonRequest.post(getActivity(), urlBuffer.toString(), requestParams, new UserInfoResponseHandler(this, getActivity(), BaseBean.class));
    }

    final void setUserSetting(BaseBean bean) {
        // Runs after dismiss, so it uses the stored mContext rather than getActivity, which can
        // return null once the fragment is detached. On success the submitted sex code is saved
        // before the listener runs; otherwise the server message is toasted.
        if (bean.success()) {
            SharedSetting.setSexCode(mContext, sex);
            if (mOnChangedClickListener != null) {
                mOnChangedClickListener.onChanged();
            }
        } else {
            Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Implemented by callers that need to react after a successful submit.
     */
    public interface OnChangedClickListener{

        public void onChanged();
    }

    /**
     * Blur settings for the base class: debug off, dimming on, action bar blurred, radius 8, and
     * the down-scale factor taken from the arguments.
     */
    @Override
    protected boolean isDebugEnable() {
        return false;
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return 8;
    }

    /**
     * Each id is a position in getSexDatas and the value saved as the sex code.
     */
    public enum Sex{
        MAN("0"),WOMAN("1"),ALL("2");
        private String sex;
        Sex(String sex) {
            this.sex = sex;
        }

        public String getId() {
            return sex;
        }
    }

}
