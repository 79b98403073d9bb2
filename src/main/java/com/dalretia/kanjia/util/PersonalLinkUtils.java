/*
 * Starts a GET of the users centerConf endpoint for a stored Context and hands the response to a
 * CenterConfCallback built with this instance and CenterConfBean. The listener field is public and
 * set through setOnLoadDataListener, so it travels with the instance that the callback receives.
 * Its execute method takes a list of PersonalLinkBean.
 */
package com.dalretia.kanjia.util;

import android.content.Context;

import com.dalretia.kanjia.bean.CenterConfBean;
import com.dalretia.kanjia.bean.PersonalLinkBean;
import com.dalretia.kanjia.net.JsonRequest;

import java.util.List;

public class PersonalLinkUtils {

	public Context mContext;
	public OnLoadDataListener mOnLoadDataListener;

	public PersonalLinkUtils(Context context) {
		this.mContext = context;
	}

	public OnLoadDataListener getOnLoadDataListener() {
		return mOnLoadDataListener;
	}

	public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
		this.mOnLoadDataListener = onLoadDataListener;
	}

	public static PersonalLinkUtils newInstance(Context mContext) {
		return new PersonalLinkUtils(mContext);
	}

	/**
	 * 加载中心配置
	 */
	public void loadCenterConf() {
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append(JsonRequest.HOST).append("m=Users&a=centerConf");
		String url = urlBuffer.toString();

		// 加载中心配置
		JsonRequest.get(mContext, url, new CenterConfCallback(this, mContext, CenterConfBean.class));
	}

	public interface OnLoadDataListener {
		public void execute(List<PersonalLinkBean> list);
	}
}
