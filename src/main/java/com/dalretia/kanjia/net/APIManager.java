/*
 * Builds encoded request URLs for the backend and loads images through Universal Image Loader. A
 * static block picks HOST, HTTPS and TIMEURL from MainApp.INNER_STATE. encrypt, encodeStr and
 * parmsAddString turn query parameters into a two-layer Base64 payload, with the MD5 of privateKey
 * as its prefix. decryptStr and decrypt undo that layering on response strings. A second static
 * block builds shared DisplayImageOptions, and the load methods pair these with listener classes
 * that set the bitmap, fade it in, or report to callbacks.
 */
package com.dalretia.kanjia.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.util.MD5;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class APIManager {

	private static final String HOST1 = "http://api.vendor.example";
	private static final String HOST2 = "http://api.vendor-alt.example";
	public static final String ABOUTUS_URL = "http://app.vendor.example/aboutus.html";
	
	/**
	 * Set only by the static block below; when MainApp.INNER_STATE is not 0, 1 or 2, HOST, HTTPS
	 * and TIMEURL all stay null.
	 */
	public static String HOST;
	public static String HTTPS;
	
	//获取时间戳地址
	public static String TIMEURL;
	private static final String TIMEURL1 = HOST1 + "/t";
	private static final String TIMEURL2 = HOST2 + "/t";
	
	private static final String HTTPS1 = "https://aq.api.vendor.example/api.php?";
	private static final String HTTPS2 = "https://aq.api.vendor-alt.example/api.php?";
	public final static String privateKey = "PRIVATE_KEY_PLACEHOLDER";//私钥
	/**
	 * Computed once at class load and reused by encrypt and encodeStr as the prefix before the
	 * inner Base64 text; decryptStr skips exactly preEncrypt.length() characters to remove it
	 * again.
	 */
	public static String preEncrypt = MD5.encodeMD5String(privateKey);
	static {
		// States 0 and 2 share the first host set; only state 1 selects the second.
		if (MainApp.INNER_STATE == 0 || MainApp.INNER_STATE == 2) {
			HOST = HOST1;
			HTTPS = HTTPS1;
			TIMEURL = TIMEURL1;
		} else if (MainApp.INNER_STATE == 1) {
			HOST = HOST2;
			HTTPS = HTTPS2;
			TIMEURL = TIMEURL2;
		}
	}
	/**
	 * Set to true by showErrorDialog just before its dialog is shown; nothing in this class sets
	 * it back to false.
	 */
	public static boolean isShow;
	public static DisplayImageOptions downOptions;
	public static DisplayImageOptions transparentOptions;
	public static DisplayImageOptions deafultOptions;
	public static DisplayImageOptions stretchedOptions;
	private static DisplayImageOptions deafultOptions2;
	private static DisplayImageOptions loadOptions;
	private static DisplayImageOptions optionsForEmptyUri;
	static{

        // All shared option sets cache on disk but not in memory and use RGB_565, which takes 2
        // bytes per pixel, so a 1000×1000 image needs about 2 MB instead of about 4 MB with
        // ARGB_8888. This set has no placeholder images and is used by loadUrlImage3.
        downOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(false)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new SimpleBitmapDisplayer())
        .build();
		// Shows bg_default while loading, for an empty URI and on failure; used by
		// transparentImage.
		transparentOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.bg_default) 
		.showImageForEmptyUri(R.drawable.bg_default)
		.showImageOnFail(R.drawable.bg_default)
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		 .displayer(new SimpleBitmapDisplayer())
		.build();	
        // Shows ic_default for loading, empty URI and failure; used by the two-argument
        // loadUrlImage, by loadUrlImage2, and by the scale-type overload for every scale type
        // except CENTER_INSIDE.
        deafultOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_default) 		//加载开始时显示的
        .showImageForEmptyUri(R.drawable.ic_default)	//URL错误
        .showImageOnFail(R.drawable.ic_default)			//加载错误
        .cacheInMemory(false)
        .cacheOnDisk(true)
        .considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		 .displayer(new SimpleBitmapDisplayer())
        .build();
        // Differs from deafultOptions in using EXACTLY_STRETCHED, which also scales small images
        // up, and in setting no displayer; chosen only for CENTER_INSIDE.
        stretchedOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_default) 		//加载开始时显示的
        .showImageForEmptyUri(R.drawable.ic_default)	//URL错误
        .showImageOnFail(R.drawable.ic_default)			//加载错误
        .cacheInMemory(false)
        .cacheOnDisk(true)
        .considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565)
        .build();
        // Same placeholders and scaling as deafultOptions but without an explicit displayer; used
        // by loadLocationPic with an ImageView.
        deafultOptions2 = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_default) 		//加载开始时显示的
        .showImageForEmptyUri(R.drawable.ic_default)	//URL错误
        .showImageOnFail(R.drawable.ic_default)			//加载错误
        .cacheInMemory(false)
        .cacheOnDisk(true)
        .considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
        .build();
        // No placeholders at all; used for listener-based local loads and by loadUrlImageBargain.
        loadOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(false)
        .cacheOnDisk(true)
        .considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
        .build();
        // Passes null rather than ic_default for empty URIs, ignores EXIF orientation, and rounds
        // corners with a radius of 20; used by the boolean overload of loadUrlImage.
        optionsForEmptyUri = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_default) 		//加载开始时显示的
        .showImageForEmptyUri(null)	//URL错误
        .showImageOnFail(R.drawable.ic_default)			//加载错误
        .cacheInMemory(false)
        .cacheOnDisk(true)
        .considerExifParams(false)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new RoundedBitmapDisplayer(20))
        .build();
	}
	
	
	/**
	 * Expects param to start with HOST + "/api.php?" and cuts off that many characters without
	 * checking that they match. A null or shorter param makes substring throw, and the method then
	 * returns null. Each key=value pair becomes a JSON entry: "…/api.php?a=1&b" gives
	 * {"a":"1","b":""}. Only sp[1] is kept, so "k=x=y" stores "x", and a repeated key keeps its
	 * last value. The JSON is Base64-encoded, prefixed with preEncrypt, Base64-encoded again and
	 * URL-encoded, then g, os and user_id are appended in plain text.
	 */
	public static String encrypt(String param) throws JSONException {
		String fixedUrl = HOST + "/api.php?";
		String newUrl = null;
		String subString;
		try {
			subString = param.substring(fixedUrl.length());
		} catch (Exception e) {
			return newUrl;
		}
		JSONObject json = new JSONObject();

		String[] args = subString.split("&");
		for (String arg : args) {
			String[] sp = arg.split("=");
			String value = "";
			if (sp.length > 1) {
				value = sp[1];
			}
			json.put(sp[0], value);
		}
		String source = Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
		// URL-encoding is needed because Base64 output can contain '+', '/' and '=', which would
		// otherwise be misread in a query string.
		String str = URLEncoder.encode(Base64.encodeToString((preEncrypt + source).getBytes(), Base64.NO_WRAP));
		newUrl = fixedUrl + "mkfstr=" + str + "&g=" + getVersionParam() + "&os="
				+ "android" + "&user_id=" + MainApp.getAppInstance().getUser_id();
		
		return newUrl;
	}
	
	
	/**
	 * Applies the same two Base64 layers and URL-encoding as encrypt to the raw string, with no
	 * JSON step, and returns only the encoded value rather than a URL.
	 */
	public static String encodeStr(String param) {
		String source = Base64.encodeToString(param.getBytes(), Base64.NO_WRAP);
    	String str = URLEncoder.encode(Base64.encodeToString((preEncrypt + source).getBytes(),Base64.NO_WRAP));
    	return str;
	}
	
	
	//返回json字符串
    public static String decryptStr(String param){
    	String res = null;
    	if(param != null){
	    	try {
				byte[] decode = Base64.decode(param,Base64.NO_WRAP);
				String decodeStr = new String(decode, "UTF-8");
				decodeStr = decodeStr.substring(preEncrypt.length());
				
				byte[] decode2 = Base64.decode(decodeStr,Base64.NO_WRAP);
				
				res = new String(decode2, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			} 
    	}
    	return res;
    }
    
    /**
     * Returns null for null, empty or undecodable input and for text that is not a valid JSON
     * object, because the parse exception is swallowed.
     */
    public static JSONObject decrypt(String param){
    	JSONObject res = null;
    	try {
    		String decryptStr = decryptStr(param);
    		if(decryptStr == null || "".equals(decryptStr)) return null;
			res = new JSONObject(decryptStr);
		} catch (Exception e) {}
    	return res;
    }
    
	/**获取静态参数公共字符串
	 * @param mobile 是否携带user_id
	 * @param context 上下文，可传null
	 */
    public static String parmsAddString(boolean mobile,Context context){
    	String tempStr = "";
    	if(!mobile){
    		tempStr = "&user_id=" + MainApp.getAppInstance().getUser_id();
    	}
    	return "&g=" + getVersionParam() + "&os=" + "android" + tempStr + "&version=" + MainApp.getVersion()
			    + "&timestamp=" + MainApp.getAppInstance().getSTime();
    }
    
	/**
	 * Replaces every dot in the app version, so "1.7.0" becomes "Api1_7_0".
	 */
	public static String getVersionParam(){
    	return "Api" + MainApp.getVersion().replace('.', '_');
    }
	
    /**
     * Puts the loaded bitmap on the view as its background instead of as image content.
     */
    private static class BackgroundImageListener extends SimpleImageLoadingListener {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                // 异步加载图片填充背景
                view.setBackgroundDrawable(new BitmapDrawable(loadedImage));
            }
        }
    }
    
    /**
     * 图片渐现加载
     */
    private static class FadeInImageListener extends SimpleImageLoadingListener {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        	view.setTag(imageUri);
        	if(loadedImage != null && view != null){
        		ImageView imageView = (ImageView) view;
                imageView.setImageBitmap(loadedImage);
                FadeInBitmapDisplayer.animate(imageView, 1000);
        	}
        }
        
    }
    
    /**
     * Same as FadeInImageListener but sets the bitmap without animation.
     */
    private static class ImageSetListener extends SimpleImageLoadingListener {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        	view.setTag(imageUri);
        	if(loadedImage != null && view != null){
        		ImageView imageView = (ImageView) view;
                imageView.setImageBitmap(loadedImage);
        	}
        }
        
    }
    
    /**
     * callback runs after the bitmap has been set on the view; onFail runs when loading fails.
     */
    public interface LoadEndCallBack {
    	void callback();
    	void onFail();
    }
    
    public interface LoadEndCallBackBitmap {
    	void callback(Bitmap bitmap);
    }
    
    public interface OnLoadBitmap{
		public void onLoadBitmapOk(Bitmap bitmap);
	}
	
	public interface OnLoadBytes{
		public void onLoadBytesOk(byte[] bys);
	}
    
    
    /**
     * With a LoadEndCallBackBitmap, the bitmap is handed to it and never set on the view.
     * Otherwise the bitmap is set on the view and callBack, if any, is notified. Failures reach
     * only a LoadEndCallBack, so a bitmap callback gets no call when loading fails.
     */
    private static class CallbackImageListener extends SimpleImageLoadingListener {
    	
    	LoadEndCallBack callBack;
    	LoadEndCallBackBitmap bitmapCallBack;
    	/**
    	 * With neither callback set, the listener only puts the loaded bitmap into the ImageView.
    	 */
    	public CallbackImageListener() {
		}
        public CallbackImageListener(LoadEndCallBack callBack) {
			this.callBack = callBack;
		}
        public CallbackImageListener(LoadEndCallBackBitmap bitmapCallBack) {
			this.bitmapCallBack = bitmapCallBack;
		}
        
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        	if(loadedImage != null && view != null){
        		if(bitmapCallBack == null){
        			 ImageView imageView = (ImageView) view;
        	         imageView.setImageBitmap(loadedImage);
        	        if(callBack != null){
                		callBack.callback();
                	}
        		}else{
        			bitmapCallBack.callback(loadedImage);
        		}
        	}
        }
        
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        	if(callBack != null){
        		callBack.onFail();
        	}
        }
        
    }
    
    public static void loadLocationPic(String url,ImageView imageView) {
    	 ImageLoader.getInstance().displayImage("file://" + url,imageView,deafultOptions2);
	}
    
    /**
     * loadImage binds no view, so the decoded bitmap reaches the caller only through listener.
     */
    public static void loadLocationPic(String url,ImageLoadingListener listener) {
    	 ImageLoader.getInstance().loadImage("file://" + url,loadOptions,listener);
	}
	   
    /**
	 * 图片异步失败渐现加载
	 */
	public static void loadUrlImage(String url,ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, deafultOptions, new FadeInImageListener());
	}

	public static void transparentImage(String url,ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, transparentOptions, new FadeInImageListener());
	}
	
	/**指定图片缩放
	 */
	public static void loadUrlImage(String url,ImageView imageView,ImageView.ScaleType scaleType) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Only CENTER_INSIDE switches to the stretched options; every other scale type falls
		// through to deafultOptions.
		if(scaleType == ImageView.ScaleType.CENTER_INSIDE){
			imageLoader.displayImage(url, imageView, stretchedOptions, new FadeInImageListener());
		}else{
			imageLoader.displayImage(url, imageView, deafultOptions, new FadeInImageListener());
		}
	}
	
	public static void loadUrlImage(String url,ImageView imageView,boolean isBacking) {
		ImageLoader.getInstance().displayImage(url, imageView, optionsForEmptyUri, new FadeInImageListener());
	}
	
	/**
	 * 图片异步直接加载
	 */
	public static void loadUrlImage2(String url,ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, deafultOptions, new ImageSetListener());
	}
	
	/**
	 * 砍价图片异步直接加载
	 */
	public static void loadUrlImageBargain(String url,ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, loadOptions, new ImageSetListener());
	}
	
	/**
	 * 图片异步直接加载 硬盘
	 */
	public static void loadUrlImage3(String url,ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, downOptions, new ImageSetListener());
	}
	
	/**
	 * 图片异步直接加载，不带图标
	 */
	public static void loadUrlImageNoIcon(String url,ImageView imageView) {
		// Builds new options on every call and, unlike the shared sets, caches in memory as well
		// as on disk, with no placeholders and rounded corners.
		ImageLoader.getInstance().displayImage(url, imageView, new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .displayer(new RoundedBitmapDisplayer(20))
        .build(), new ImageViewLoadingListener());
	}
	
	public static void loadUrlImageProcessor(String url,ImageView imageView,BitmapProcessor processor){
		// processor is set as the pre-processor, so it runs on each decoded bitmap before display;
		// the options are rebuilt on every call.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_default) 		//加载开始时显示的
        .showImageForEmptyUri(R.drawable.ic_default)	//URL错误
        .showImageOnFail(R.drawable.ic_default)			//加载错误
        .cacheInMemory(false)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .displayer(new RoundedBitmapDisplayer(20))
        .preProcessor(processor)
		.bitmapConfig(Bitmap.Config.RGB_565)
        .build();
		ImageLoader.getInstance().displayImage(url, imageView, options, new FadeInImageListener());
	}
	
	public static void urlImage2(String url,ImageView imageView) {
		// Rebuilt on every call; the no-argument CallbackImageListener only sets the bitmap on the
		// view.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
         .cacheInMemory(false)
         .cacheOnDisk(true)
         .considerExifParams(true)
         .displayer(new RoundedBitmapDisplayer(20))
         .bitmapConfig(Bitmap.Config.RGB_565)
	     .build();
		ImageLoader.getInstance().displayImage(url, imageView, options, new CallbackImageListener());
	}
	
	public static void urlImage3(String url,ImageView imageView,LoadEndCallBack callBack) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
         .cacheInMemory(false)
         .cacheOnDisk(true)
         .considerExifParams(true)
         .displayer(new RoundedBitmapDisplayer(20))
         .bitmapConfig(Bitmap.Config.RGB_565)
	     .build();
		// callBack hears of both success and failure through CallbackImageListener.
		ImageLoader.getInstance().displayImage(url, imageView, options, new CallbackImageListener(callBack));
	}
	
	/**
	 * 直接返回bitmap
	 * @param bitmapCallBack
	 */
	public static void urlImage(String url,ImageView imageView,LoadEndCallBackBitmap bitmapCallBack) {
		// The bitmap is passed to bitmapCallBack and is not set on imageView.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
         .cacheInMemory(false)
         .cacheOnDisk(true)
         .considerExifParams(true)
		 .imageScaleType(ImageScaleType.EXACTLY)
         .displayer(new RoundedBitmapDisplayer(20))
         .bitmapConfig(Bitmap.Config.RGB_565)
	     .build();
		ImageLoader.getInstance().displayImage(url, imageView, options, new CallbackImageListener(bitmapCallBack));
	}
	
	
	
	/**错误弹窗 
	 */
	@SuppressLint("InflateParams") 
	private static void showErrorDialog(final Context context){
		// Any exception while building or showing the dialog is swallowed, so no dialog appears;
		// if the failure comes after isShow is set, isShow is still left true.
		try{
			final CustomDialog dialog = new CustomDialog(context,R.style.dialog);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.error_dialog_view, null);
			ImageView mImgCLose = (ImageView) view.findViewById(R.id.img_close);
			Button btn1 = (Button) view.findViewById(R.id.button1);
			isShow = true;
			dialog.setContentView(view);
			dialog.show();
			dialog.setOnCancelListener(new DialogCancelListener());
			dialog.setOnKeyListener(new DialogKeyListener());
			mImgCLose.setOnClickListener(new DismissDialogClickListener(dialog));
			btn1.setOnClickListener(new CallPhoneClickListener(context));
		}catch (Exception e) {}
	}

}
