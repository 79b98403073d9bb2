/*
 * Fragment form of the registration screen, with a phone field, an SMS code field and one password
 * field, plus a show-password toggle and an agreement link. onCreateView inflates the layout once
 * and reuses it afterwards. initView finds the views, and initListener wires the code-sending,
 * toggle, register and agreement listeners. sendSMS posts the phone number to the message
 * endpoint, and onClick validates the form and hands it to registUser, which posts it with the
 * channel, version and a device UUID. storeLoginInfo saves a returned LoginResponce in the
 * application object and SharedSetting. FragmentResendTimer counts down on the resend text,
 * isClick mirrors whether it is running, and onDestroy cancels it.
 */
package com.dalretia.kanjia.main;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.bean.LoginResponce;
import com.dalretia.kanjia.main.frame.ContentFragment;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.util.SharedSetting;

/**
 * 注册页面
 *
 */
public class RegisterFragment extends ContentFragment implements View.OnClickListener {

    /**
     * 计算短信发送剩余时间
     */
    FragmentResendTimer time;
    /**
     * True while no countdown is running. It is set false on each tick and true on finish.
     */
    boolean isClick = true;
    private View view;
    /**
     * 手机号
     */
    EditText editPhoneEt;
    /**
     * 手机密码
     */
    EditText editPasswordEt;
    /**
     * 提示语
     */
    private TextView tvLink;
    /**
     * 注册
     */
    private Button btnRegBt;

    /**
     * 用户名
     */
    private String userName;
    private EditText checkCodeEt;

    private TextView txtResetTv;

    private int otherLogin;

    ImageView imageHide;

    boolean isHide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: the cached view is detached from its old parent so it can be returned again,
        // without redoing initView or initListener.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeAllViews();
            return view;
        }
        view = inflater.inflate(R.layout.register_view, container, false);
        initView();
        initListener();
        return view;
    }

    private void initListener() {

        // The imsi held by the application instance is passed to the code-sending listener.
        String imsi = MainApp.getAppInstance().imsi;
        // 获取验证码
        txtResetTv.setOnClickListener(new RegisterSendSmsClickListener(this, imsi));

        // 密码明文显示切换
        imageHide.setOnClickListener(new RegisterPasswordToggleListener(this));

        //注册
        btnRegBt.setOnClickListener(this);

        //服务协议
        tvLink.setOnClickListener(new RegisterAgreementClickListener(this));
    }

    /** 获取短信 */
    final void sendSMS(String mobileId) {
        // Builds HOST + m=Other&a=msg&mobile_id=<mobileId>&operate=1. The phone number goes in the
        // POST body, not in the query.
        StringBuffer buffer = new StringBuffer();
        buffer.append(JsonRequest.HOST).append("m=Other&a=msg")
                .append("&mobile_id=").append(mobileId).append("&operate=1");
        String loginUrl = buffer.toString();

        RequestParams params = new RequestParams();
        params.add("mobile", editPhoneEt.getText().toString().trim());

        JsonRequest.post(getActivity(), loginUrl, params,
                new RegisterSmsResponseHandler(this, getActivity(), BaseResponce.class));
    }

    private void initView() {
        editPhoneEt = (EditText) view.findViewById(R.id.edit_hone);
        checkCodeEt = (EditText) view.findViewById(R.id.check_code);
        txtResetTv = (TextView) view.findViewById(R.id.text_reset);
        editPasswordEt = (EditText) view.findViewById(R.id.edit_password);
        imageHide = (ImageView) view.findViewById(R.id.img_hide);
        btnRegBt = (Button) view.findViewById(R.id.button_reg);
        // The three divider backgrounds are dimmed to alpha 120 out of 255.
        view.findViewById(R.id.line1).getBackground().setAlpha(120);
        view.findViewById(R.id.line2).getBackground().setAlpha(120);
        view.findViewById(R.id.line3).getBackground().setAlpha(120);
        tvLink = (TextView) view.findViewById(R.id.txt_link);
        tvLink.setText("注册即视为同意  《示例商城服务协议》");
    }

    /** 检查是否输入完全 */
    private boolean checkEdit() {
        // The checks run in order and stop at the first empty trimmed field with one toast. Unlike
        // RegisterActivity, there is no password confirmation here.
        boolean result; // 检查标记
        if (editPhoneEt.getText().toString().trim().equals("")) {
            result = false;
            Toast.makeText(getActivity(),
                    getString(R.string.not_empty_phone), Toast.LENGTH_SHORT)
                    .show();
        } else if (checkCodeEt.getText().toString().trim().equals("")) {
            result = false;
            Toast.makeText(getActivity(),
                    getString(R.string.not_empty_code), Toast.LENGTH_SHORT)
                    .show();
        } else if (editPasswordEt.getText().toString().trim()
                .equals("")) {
            result = false;
            Toast.makeText(getActivity(),
                    getString(R.string.not_empty_password), Toast.LENGTH_SHORT)
                    .show();
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // An empty phone number returns here silently, so checkEdit's phone toast is never shown
        // on this path.
        if(editPhoneEt.getText().toString().trim().isEmpty()){
            return;
        }
        if (checkEdit()) {
            Util.hidekeyboard(getActivity(), editPasswordEt);
            // Default channel, kept only if the package lookup throws.
            String loadFile = "zfkj";
            try {
                ApplicationInfo appInfo = getActivity().getPackageManager()
                        .getApplicationInfo(getActivity().getPackageName(),
                                PackageManager.GET_META_DATA);
                loadFile = appInfo.metaData.getString("UMENG_CHANNEL");
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            // Kept for storeLoginInfo, which runs after the response arrives.
            userName = editPhoneEt.getText().toString().trim();
            RequestParams params = new RequestParams();
            params.add("user_name", editPhoneEt.getText().toString().trim());
            params.add("password", editPasswordEt.getText().toString().trim());
            params.add("code", checkCodeEt.getText().toString().trim());
            // This registration also sends a device UUID obtained from Util.
            params.add("uuid", Util.getUUID(getActivity()));
            StringBuffer buffer = new StringBuffer();
            // StringBuffer.append of a null version writes the text 'null' into the URL.
            buffer.append(JsonRequest.HOST).append("m=Users&a=reg")
                    .append("&source=").append(loadFile).append("&version=")
                    .append(getVersionName());
            // otherLogin is appended only when it is nonzero.
            if (otherLogin != 0) {
                buffer.append("&other_login=").append(otherLogin);
            }
            String uu = buffer.toString();
            //注册
            registUser(uu, params);
        }
    }

    private void registUser(String uu, RequestParams params) {
        JsonRequest.post(getActivity(), uu, params,
                new RegisterFragmentLoginResponseHandler(this, getActivity(),
                        LoginResponce.class));
    }

    /**
     * 存储信息
     */
    final void storeLoginInfo(LoginResponce loginResponce) {
        // Every step uses getActivity(), so the fragment must still be attached when this runs.
        // The uid and user name go to both the application object and SharedSetting.
        MainApp appInstance = ((MainApp) getActivity().getApplicationContext());
        appInstance.setUser_id(loginResponce.getUid());
        appInstance.setUser_name(userName);
        SharedSetting.setUser_id(getActivity(),
                loginResponce.getUid());
        SharedSetting.setUser_name(
                getActivity(), userName);

        MainApp.getAppInstance().isLogin = true;
        SharedSetting.setLogin(getActivity(), true);
        // The push alias is the returned uid.
        JPushInterface.setAlias(getActivity(), loginResponce.getUid(), null);
        MainApp.getAppInstance().setLoginAgain(true);

        // setNewStock is skipped for a null or empty value, while MyWealth is always written.
        if (loginResponce.getNewStock() != null && !"".equals(loginResponce.getNewStock())) {
            SharedSetting.setNewStock(getActivity(), loginResponce.getNewStock());
        }
        SharedSetting.setMyWealth(getActivity(), loginResponce.getMyWealth());

        //获取订单列表和未支付订单数量
        MainApp.getAppInstance().resetOrderList(loginResponce.getUid());
        MainApp.getAppInstance().updateHasNoPay(loginResponce.getUid());
    }

    /**
     * 获取发布版本的versionName值
     */
    private String getVersionName() {
        // Looks up a fixed package name and returns null if the lookup fails.
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pm.getPackageInfo("com.dalretia.kanjia", 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return pinfo != null ? pinfo.versionName : null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks and onFinish from touching the resend text after the
        // fragment is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /** 说明：注册的倒计时 */
    class FragmentResendTimer extends CountDownTimer {
        public FragmentResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On finish the resend text and clickability are restored, and isClick is set back to
            // true.
            RegisterFragment.this.txtResetTv.setText(RegisterFragment.this.getResources()
                    .getString(R.string.reg_resetobtain));

            RegisterFragment.this.txtResetTv.setClickable(true);
            isClick = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            RegisterFragment.this.txtResetTv.setClickable(false);
            // Truncating division: with 4200 ms left the text shows 4 plus the seconds string.
            RegisterFragment.this.txtResetTv.setText(millisUntilFinished
                    / 1000 + getString(R.string.second));
            isClick = false;
        }

    }

}
