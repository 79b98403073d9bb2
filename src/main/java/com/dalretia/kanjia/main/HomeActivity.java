/*
 * Acts as the app's home screen on top of MainActivity. onCreate stores the screen density, checks
 * the login status and opens the user preferences. It then requests version info, resets the order
 * list for the stored user id, fetches the single-ticket list, clears other activities, follows
 * any in-app scheme jump and loads the personal-center links only if none are held. loadStartData
 * gives MainApp a HomeStartDataObserver before the load begins. The preference dialog is shown
 * only when the start data says the preference was not yet collected.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.dalretia.kanjia.bean.SchemeBean;
import com.dalretia.kanjia.bean.StartResponce;
import com.dalretia.kanjia.bean.UserPreferenceBean;
import com.dalretia.kanjia.bean.VersionInfoResponce;
import com.dalretia.kanjia.main.frame.MainActivity;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.CommJumpPage;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.ui.UserDialogFragment;
import com.dalretia.kanjia.util.PersonalLinkUtils;

public class HomeActivity extends MainActivity {
	Context context;
	SharedPreferences settings;
    private UserDialogFragment userfragment;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The density is kept on the app singleton for other code to read.
		MainApp.getAppInstance().density = dm.density;

		Util.getLoginStatus(context);
		// The mode is 4 (Context.MODE_MULTI_PROCESS) on API levels above 10 and 0 (MODE_PRIVATE)
		// otherwise.
		settings = context.getSharedPreferences(
				"com.dalretia.kanjia.main.user", 
				Build.VERSION.SDK_INT>10?4:0);

		getVersionInfo();
		
		// userId is null when no user id has been stored, and it is passed to resetOrderList in
		// that form.
		String userId = settings.getString(
				"kanjia_user_id", 
				null);
		MainApp.getAppInstance().resetOrderList(userId);
		MainApp.getAppInstance().getSingleList(0, null, null);//获得单票产品列表
		MainApp.getAppInstance().clearAllActivity(this);
		SchemeBean schemeBean = (SchemeBean) getIntent().getSerializableExtra("schemeData");
		// An in-app scheme jump arrives as a "schemeData" extra and is followed only when it is
		// present.
		if(schemeBean != null){//如果是app内scheme跳转,在这里跳转页面
			CommJumpPage.startFromWebActivity(this, schemeBean);
		}
		
		// The personal-center links are loaded only once, while MainApp holds none.
		if(MainApp.getAppInstance().getConfLinks() == null){
			PersonalLinkUtils.newInstance(this).loadCenterConf();//加载个人中心上所有配置链接
		}
	}  

	/**
	 * 加载启动配置数据
	 */
	public void loadStartData() {
		HomeStartDataObserver dataObserver = new HomeStartDataObserver(this);
		// The observer is handed to MainApp before the load call.
		MainApp.getAppInstance().setStartDataObservable(dataObserver);
		MainApp.getAppInstance().loadStartData();
	}

	/**
	 * 显示用户设置弹窗
	 * 
	 */
	public void showUserSettingDialog(StartResponce responce) {
		// Only the categories from the start response are copied into a new preference bean for
		// the dialog.
		if (!responce.isCollect()) {
			UserPreferenceBean user = new UserPreferenceBean();
			user.setCats(responce.getCats());
			showUserDialog(user);
		}
	}
	
	public void showUserDialog(UserPreferenceBean user) {
        try {
            userfragment = UserDialogFragment.newInstance(2.0F, user);
            userfragment.setOnChangedClickListener(new HomeUserChangedListener(this));
            userfragment.show(getSupportFragmentManager(), "userInfoDialog");
        } catch (IllegalStateException e) {
            Logger.e("dialogFragment", "Can not perform this action after onSaveInstanceState",e);
        }
    }
	/**
	 * 请求客户端版本信息
	 */
	private void getVersionInfo() {
		// The registration id returned here is not used.
		JPushInterface.getRegistrationID(this);
       
        StringBuilder url = new StringBuilder();
        // Sends app=android, the app version and the current user id. The response is parsed as
        // VersionInfoResponce.
        url.append(JsonRequest.HOST)
        .append("m=Other")
        .append("&a=version")
        .append("&app=").append("android")
        .append("&version=").append(MainApp.getVersion())
        .append("&user_id=").append(MainApp.getAppInstance().getUser_id());
        JsonRequest.get(this, url.toString(),new HomeVersionInfoResponseHandler(this, this,VersionInfoResponce.class));
    }
	public void loadUserPreference(){
		
		// The loading dialog ignores touches outside it but can be cancelled with back. It is
		// handed to the response handler, not shown here.
		CustomDialog dialog = CustomDialog.createDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);//屏蔽区域点击事件
		dialog.setCancelable(true);
	    StringBuffer url = new StringBuffer();
        url.append(JsonRequest.HOST);
		url.append("m=Users&a=getUserInfo");
		url.append("&uuid=").append(Util.getUUID(this));
		JsonRequest.get(this, url.toString(),new HomeUserPreferenceResponseHandler(this,this,UserPreferenceBean.class,dialog));
	}

}
