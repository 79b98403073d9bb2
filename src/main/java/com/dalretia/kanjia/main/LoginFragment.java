/*
 * Runs the login screen: a phone-and-password login posted to the server, and QZone or Sina Weibo
 * sign-in through ShareSDK that ends in a third-party login request to the server. The view is
 * inflated once and kept in a field. The click, platform and response handler classes are each
 * built with this fragment, which gives them its package-visible fields and methods such as
 * checkEdit, login, login3rd and LoginSuccData. Both login paths share one CustomDialog and pass
 * it to their response handlers. After a login is accepted, LoginSuccData stores the user's
 * details in the application object and SharedSetting, sets the push alias and requests the user's
 * order data.
 */
package com.dalretia.kanjia.main;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.LoginResponce;
import com.dalretia.kanjia.bean.OtherLoginResponce;
import com.dalretia.kanjia.main.frame.ContentFragment;
import com.dalretia.kanjia.main.frame.MainActivity;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.pay.AuthCallbackActivity;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.util.SharedSetting;

/**
 * 登陆碎片类
 */
public class LoginFragment extends ContentFragment implements View.OnClickListener {
    /**
     * 第三方登陆标记
     */
    private static final int OTHER_LOGIN = 3;
    private static final int RQF_LOGIN = 2;
    /**
     * 得到结果码
     */
    private static final int RESULT_OK = -1;
    /**
     * 按钮——登陆
     */
    private Button btn_login;
    /**
     * 自动登陆Textview
     */
    TextView text_box;
    /**
     * 忘记密码Textview
     */
    private TextView text_forget;
    /**
     * 页面类型，来自Intent
     */
    private int type;
    /**
     * 隐藏密码图片按钮
     */
    ImageView image_hide;
    /**
     * 手机号码编辑框
     */
    EditText edit_phone;
    /**
     * 密码编辑框
     */
    EditText edit_password;
    /**
     * 设置是否选择自动登陆标记
     */
    boolean ischeck = true;
    /**
     * 隐藏密码是否按下的标记，默认没有按
     */
    boolean ishide = false;
    /**
     * 登陆类型标记
     */
    int loginType;
    /**
     * 手机ID
     */
    private String mobile_id;
    /**
     * 进度条
     */
    private CustomDialog progressDialog;
    /**
     * 本类视图
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the hosting activity's intent, defaulting to 0 when the extra is absent;
        // LoginSuccData later uses it to pick the listener for the order request.
        type = getActivity().getIntent().getIntExtra("type", 0);
    }

    /**
     * 初始化视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view kept from an earlier call already has its listeners and typed text, so it is
        // reused; its old parent's children are cleared first because a view can have only one
        // parent.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeAllViews();
        } else {
            view = inflater.inflate(R.layout.login_view, container, false);
            initview();
            // Listeners are attached only on first inflation, and each receives this fragment so
            // it can call back into it.
            btn_login.setOnClickListener(new LoginSubmitClickListener(this));
            text_box.setOnClickListener(new AutoLoginToggleListener(this));
            text_forget.setOnClickListener(new ForgotPasswordClickListener(this));
            image_hide.setOnClickListener(new PasswordVisibilityToggleListener(this));
        }

        return view;
    }

    /**
     * 初始化视图控件及方法
     */
    private void initview() {
        edit_phone = (EditText) view.findViewById(R.id.editText1);
        edit_password = (EditText) view.findViewById(R.id.editText2);
        text_box = (TextView) view.findViewById(R.id.textView1);
        text_forget = (TextView) view.findViewById(R.id.textView2);
        image_hide = (ImageView) view.findViewById(R.id.img_hide);
        btn_login = (Button) view.findViewById(R.id.button1);
        edit_phone = (EditText) view.findViewById(R.id.editText1);
        // setFlags replaces every paint flag with the underline flag, so anti-aliasing has to be
        // switched back on in the next step.
        text_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        text_forget.getPaint().setAntiAlias(true);
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is later sent as mobile_id in the phone-login query string.
        mobile_id = tm.getDeviceId();
        progressDialog = CustomDialog
                .createDialog(getActivity());
        // 取消点击对话框外关闭
        progressDialog.setCanceledOnTouchOutside(false);
        // 点击方向键或返回键关闭
        progressDialog.setCancelable(true);
        // Alpha runs from 0 to 255, so 120 draws the two divider backgrounds at about 47% opacity.
        view.findViewById(R.id.line1).getBackground().setAlpha(120);
        view.findViewById(R.id.line2).getBackground().setAlpha(120);
        // Both image buttons go to onClick, which picks the sign-in platform by view id.
        view.findViewById(R.id.imageView3).setOnClickListener(this);
        view.findViewById(R.id.imageView2).setOnClickListener(this);
    }

    final boolean checkEdit() {
        // Returns true only when the trimmed phone and password are both non-empty. The phone is
        // checked first, so at most one toast appears; for example, a phone of "  " trims to "",
        // shows the phone toast and returns false without checking the password.
        if (edit_phone.getText().toString().trim().equals("")) {
            Toast.makeText(getActivity(),
                    getString(R.string.not_empty_phone),
                    Toast.LENGTH_SHORT).show();
        } else {
            if (edit_password.getText().toString().trim().equals("")) {
                Toast.makeText(getActivity(),
                        getString(R.string.not_empty_password),
                        Toast.LENGTH_SHORT).show();
            } else
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored.
        switch (v.getId()) {
            case R.id.imageView3:
                authorize(new QZone(getActivity()));
                break;
            case R.id.imageView2:
                authorize(new SinaWeibo(getActivity()));
                break;
        }
    }


    /**
     * 点击登录
     */

    final void login() {
        Util.hidekeyboard(getActivity(), edit_password);
        // Only the message is set here; the same dialog is passed to the response handler below.
        progressDialog.setMessage("登录中...");
        StringBuffer url = new StringBuffer();
        // Device details (uuid, mobile_id, screen resolution) go in the query string, while the
        // credentials go in the POST body. Both fields are trimmed, so leading or trailing spaces
        // typed in the password are not sent.
        url.append(APIManager.HTTPS).append("m=Safe").append("&a=login")
                .append("&uuid=").append(Util.getUUID(getActivity()))
                .append("&mobile_id=").append(mobile_id)
                .append("&res=")
                .append(MainApp.getAppInstance().getResolution(getActivity()));
        RequestParams params = new RequestParams();
        params.put("user_name", edit_phone.getText().toString().trim());
        params.put("password", edit_password.getText().toString().trim());
        JsonRequest.post(getActivity(), url.toString(), params, new LoginResponseHandler(this, getActivity(),
                LoginResponce.class, progressDialog));
    }

    @Override
    public void onPause() {
        // Closes the shared dialog so it does not stay on screen after the fragment stops being
        // visible.
        progressDialog.dismiss();
        super.onPause();
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void authorize(Platform plat) {
        // Removing the stored account and clearing cookies makes the platform ask the user to sign
        // in again instead of reusing an earlier session.
        plat.getDb().removeAccount();
        ShareSDK.removeCookieOnAuthorize(true);
        plat.SSOSetting(false);
        plat.authorize();
        plat.showUser(null);
        // The platform's results go to ThirdPartyLoginActionListener, which is given this
        // fragment.
        plat.setPlatformActionListener(new ThirdPartyLoginActionListener(this));
    }


    Runnable runnable = new AuthCodePollTask(this);
    Handler mHandler = new LoginResultHandler(this);

    AuthCallbackActivity authcall;
    /**
     * Static, so a value set through SetAuthCode is shared by every instance and kept after this
     * fragment is destroyed.
     */
    static String authCode;

    public static void SetAuthCode(String authCode) {
        LoginFragment.authCode = authCode;
    }


    /**
     * Returns the text between the first subStart and the first subEnd, or everything after
     * subStart when subEnd is null. For example, content "a=1&b=2" with "a=" and "&" gives start
     * 0+2=2 and end 3, so the result is "1". If substring throws, for instance because subEnd is
     * absent (end -1), the error is printed and the whole content is returned unchanged.
     */
    final String getContent(String content, String subStart, String subEnd) {
        String result = content;
        int start = content.indexOf(subStart);
        start = start + subStart.length();

        try {
            if (subEnd != null) {
                int end = content.indexOf(subEnd);
                result = content.substring(start, end);
            } else {
                result = content.substring(start);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null value is returned as null. Otherwise the value is form-encoded as UTF-8, so "a b&c"
     * becomes "a+b%26c". The raw value is returned only if UTF-8 were unsupported.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    final void login3rd(String account, int login_type, String user_name, String authCode) {
        // Used as the source when the UMENG_CHANNEL meta-data cannot be read; any exception while
        // reading it, such as missing meta-data, leaves this value.
        String source = "zfkj";
        try {
            ApplicationInfo appInfo = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(),
                    PackageManager.GET_META_DATA);
            source = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        progressDialog.setMessage("登录中...");
        StringBuffer url = new StringBuffer();
        // The string values are URL-encoded before they are appended to the query string.
        url.append(JsonRequest.HOST).append("m=Users").append("&a=otherlogin")
                .append("&uuid=").append(Util.getUUID(getActivity()))
                .append("&account=").append(encodeParam(account)).append("&other_login=").append(login_type).append("&user_name=").append(encodeParam(user_name))
                .append("&source=").append(encodeParam(source)).append("&auth_code=").append(encodeParam(authCode))
                .append("&res=").append(MainApp.getAppInstance().getResolution(getActivity()));
        // Unlike the phone login, this is a GET to JsonRequest.HOST with every value in the query
        // string.
        JsonRequest.get(getActivity(), url.toString(), new OtherLoginResponseHandler(this, getActivity(),
                OtherLoginResponce.class, progressDialog));
    }

    /**
     * 给本地登陆信息赋值
     *
     * @param user_id
     */

    final void LoginSuccData(String user_id, String nick_name, String hxId,
                             String psw, String headIcon, String SharePrice, String MyStock, String MyWealth, String level) {
        MainApp.getAppInstance().resetOrderList(user_id);
        MainApp.getAppInstance().updateHasNoPay(user_id);
        MainApp.getAppInstance().isLogin = true;
        // hxId and headIcon are replaced with "" when null before they are stored.
        if (hxId == null) {
            hxId = "";
        }
        MainApp.getAppInstance().userHxId = hxId;
        MainApp.getAppInstance().HXAccountIsConflict = false;
        if (headIcon == null) {
            headIcon = "";
        }
        MainApp.getAppInstance().headIcon = headIcon;
        SharedSetting.setUserChatIcon(getActivity(), headIcon);
        SharedSetting.setUserChatName(getActivity(), hxId);
        SharedSetting.setUserChatPsw(getActivity(), psw == null ? "" : psw);
        SharedSetting.setSharePrice(getActivity(), SharePrice);
        SharedSetting.setMyStock(getActivity(), MyStock);
        SharedSetting.setMyWealth(getActivity(), MyWealth);
        // A level is stored only when it is non-empty, so an empty value keeps the previously
        // saved level.
        if (!Util.isEmpty(level)) {
            SharedSetting.setLevel(getActivity(), user_id, level);
        }
        MainApp temp = (MainApp) getActivity().getApplicationContext();
        String username = null;
        // The nickname is preferred as the display name; without one, the phone number typed on
        // screen is used and saved as the user name, so only one of nick_name or user_name is
        // written to SharedSetting.
        if (!Util.isEmpty(nick_name)) {
            username = nick_name;
            temp.setUser_name(username);
            temp.setUser_id(user_id);
            SharedSetting.setUser_id(getActivity(), user_id);
            SharedSetting.setNick_name(getActivity(), username);
        } else {
            username = edit_phone.getText().toString().trim();
            temp.setUser_name(username);
            temp.setUser_id(user_id);
            SharedSetting.setUser_id(getActivity(), user_id);
            SharedSetting.setUser_name(getActivity(), username);
        }

        // Saves whether auto-login was chosen, using the flag that starts as true.
        if (ischeck) {
            SharedSetting.setLogin(getActivity(), true);
        } else {
            SharedSetting.setLogin(getActivity(), false);
        }
        // Uses the user id as the push alias so notifications can be sent to this account.
        JPushInterface.setAlias(getActivity(), user_id, null);
        MainApp.getAppInstance().setLoginAgain(true);
        // For any type other than 3, the order request goes to LoginOrderRequestListener; type 3
        // uses LoginOrderCheckListener. Both requests use the same URL with goods_id 0 and index
        // 0. This local ProgressDialog hides the CustomDialog field of the same name and is passed
        // to the listener.
        if (type != 3) {
            ProgressDialog progressDialog = ProgressDialog.show(getActivity(),
                    "", getString(R.string.loading));
            progressDialog.show();
            final String requestUrl = JsonRequest.HOST
                    + "m=bask_order&a=goods&user_id="
                    + MainApp.getAppInstance().getUser_id() + "&goods_id=" + 0 + "&index=0";
            RequestManager.getInstance(getActivity()).get(
                    requestUrl,
                    new LoginOrderRequestListener(this, progressDialog), 0);
        } else if (type == 3) {
            ProgressDialog progressDialog = ProgressDialog.show(getActivity(),
                    "", getString(R.string.loading));
            progressDialog.show();
            final String requestUrl = JsonRequest.HOST
                    + "m=bask_order&a=goods&user_id=" + MainApp.getAppInstance().getUser_id() + "&goods_id="
                    + 0 + "&index=0";
            RequestManager.getInstance(getActivity()).get(
                    requestUrl,
                    new LoginOrderCheckListener(this, progressDialog), 0);
        } else if (type != 0) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("fromPage", "loginFragment");
            getActivity().startActivity(intent);
            Toast.makeText(getActivity(),
                    getString(R.string.login_success), Toast.LENGTH_SHORT).show();
        } else {
            if (temp.getFollowHandler() != null) {
                temp.getFollowHandler().run();
                temp.setFollowHandler(null);
            }
        }
    }
}
