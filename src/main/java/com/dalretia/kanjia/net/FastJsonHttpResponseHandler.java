/*
 * Callback base that drives a loading view or dialog around a request and uses fastjson to turn a
 * text response into an object of the given class. onStart shows the view, with its retry image
 * hidden, or shows the dialog. onSuccess parses the body and calls the abstract typed onSuccess,
 * then posts SuccessUiRunnable after loadingTime to hide them. onFailure posts FailureUiRunnable
 * to show the retry state. The view and dialog fields are package-private so those runnables can
 * read them and set them to null.
 */
package com.dalretia.kanjia.net;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.ant.liao.GifView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dalretia.kanjia.R;

import org.apache.http.Header;

/**
 * 
 * @Description: 解析JSON后返回给调用者的Handler 对于返回的类中的属性名均与JSOn中的关键字名保存一致，如果有不一致的请使用@JSONField 定义名称
 */
@SuppressWarnings("rawtypes")
public abstract class FastJsonHttpResponseHandler<T> extends TextHttpResponseHandler {
	/**
	 * Created without a looper argument, so it posts to the looper of the thread that first
	 * initializes this class.
	 */
	private static Handler uiHandler = new Handler();
	private final JSON fastJson = new HandlerJsonParser(this);
	private final Class<T> mClazz;

	Dialog dialog;
	View view;// 因为网络慢，需要显示loading界面，cmd使用FastJsonHttpResponseHandler并使用ErrorView作为参数，则非正常中断时
				// ErrorView改变布局，显示请求错误界面，可以直接将ImageView作为参数传递，这样只需要让该ImageView动画停止

	private int loadingTime = 200;// 在获取到网络正常数据后控制Loading显示时间
	private GifView gifView;

	private Context context = null;
	private DataEncoder encoder = null;

	public FastJsonHttpResponseHandler(Context context, Class<T> clazz) {
		super();
		this.mClazz = clazz;
		this.context = context;
		this.encoder = new DataEncoderImpl();
	}

	public FastJsonHttpResponseHandler(Context context, Class<T> clazz, Dialog dialog) {
		super();
		this.mClazz = clazz;
		this.dialog = dialog;
		this.context = context;
		this.encoder = new DataEncoderImpl();
	}

	public FastJsonHttpResponseHandler(Context context, Class<T> clazz, View view) {
		super();
		this.mClazz = clazz;
		this.view = view;
		this.context = context;
		this.encoder = new DataEncoderImpl();
	}
	
	/**
	 * 配置返回经过验证数据后显示的loading显示的时间
	 * @param loadingTime
	 */
	public void setLoadingTime(int loadingTime) {
		this.loadingTime = loadingTime;
	}

	@Override
	public void onStart() {
		if (view != null) {
			ImageView retry = (ImageView) view.findViewById(R.id.text_Timeout);
			if (retry != null) {
				retry.setVisibility(View.GONE);
			}
			view.setVisibility(View.VISIBLE);
		}
		if (dialog != null) {
			dialog.show();
		}

	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
		// The 100 ms delay is fixed; only the success delay can be configured.
		uiHandler.postDelayed(new FailureUiRunnable(this), 100);
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2) {
		T t = null;
		// Parsing is tried only for a non-empty body with status 200; otherwise, or if fastjson
		// throws, the typed onSuccess receives null.
		if (!TextUtils.isEmpty(arg2) && arg0 == 200) {
			try {

				t = JSON.parseObject((String) arg2, mClazz);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		onSuccess(arg0, arg1, t);
		// 设置延迟 显示数据 giffView消失 ，默认200ms,但可由cmd重新配置
		uiHandler.postDelayed(new SuccessUiRunnable(this), loadingTime);
	}

	public abstract void onSuccess(int statusCode, Header[] headers, T data);

	public void onFailureClick() {
	}

}
