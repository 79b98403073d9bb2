/*
 * Crash handler tied to MainApp. When it is built, it keeps the handler that was the default at
 * that moment. In INNER_STATE 1 or 2 it appends the stack trace to a log file and reports the
 * crash as unhandled, so the previous handler gets it if there is one. In any other state it shows
 * a toast from a thread, reports to Umeng and counts the crash as handled. That leads to clearing
 * all activities and killing the process.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.os.Environment;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 异常处理类
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler{
	
	private String dateFormat = "yyyy-MM-dd HH:mm:ss";
	private SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
	
	/**
	 * Captured at construction, so delegation goes to whichever handler was the default before
	 * this object was installed.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	MainApp application;
	
	public MyUncaughtExceptionHandler(MainApp application) {
		this.application = application;
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		e.printStackTrace();
		// Release state returns true and goes to the kill branch. Debug states return false and go
		// to the previous handler, unless that handler is null, in which case they also reach the
		// kill branch.
		if (!handleException(e) && mDefaultHandler!= null) {
			// 如果用户没有处理则让系统默认的异常处理器处理
			mDefaultHandler.uncaughtException(thread, e);
		} else {
			// 结束程序
			MainApp.getAppInstance().clearAllActivity();
			// The process is killed directly, and System.exit follows in case the kill has not
			// ended it yet.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	
/**
 * 自定义异常处理类
 * @param e 异常类
 * @return 是否处理,true为已经处理，false为没有处理
 */
     private boolean handleException(Throwable e){
		boolean isHandled = false;
		// A null throwable counts as unhandled.
		if(e == null)
			return isHandled;
		/**
		 * 当程序是debug的状态时直接记录到文件
		 */
		if(MainApp.INNER_STATE == 1 || MainApp.INNER_STATE == 2){
			Context context = application.getApplicationContext();
			if(context != null){
				saveErrorLog(context, e);
			}
		} else { // 发布状态
			 // 先提示用户，再将log信息发送到友盟后台          
	            new ExceptionToastThread(this).start(); 
	            MobclickAgent.reportError(application, e);
	            // Called before the process is killed in uncaughtException, so Umeng gets its
	            // shutdown call first.
	            MobclickAgent.onKillProcess(application);
	            isHandled = true;
		}
		return isHandled;
	}
     
	private void saveErrorLog(Context context, Throwable e){
		
		PrintWriter pw = null;
		FileWriter fw = null;
		try {
			String saveDir = "";
			//判断是否安装sd卡
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				saveDir = Environment.getExternalStorageDirectory() + "/kanjia_error_logs/";
			} else {
				saveDir = context.getFilesDir() + "/logs/";
			}
			File saveFile = new File(saveDir);
			// If the directory or file cannot be created, the FileWriter below throws IOException,
			// and the catch absorbs it so the crash path carries on.
			if(!saveFile.exists())
				saveFile.mkdirs();
			File file = new File(saveDir + "error_log.txt");
			if (!file.exists()) {
				file.createNewFile();
			}

			// Append mode is on, so each crash adds a timestamped separator line followed by its
			// trace, and earlier entries are kept.
			fw = new FileWriter(file,true);
			pw = new PrintWriter (fw);
			pw.println("--------------------" + sdf .format(new Date()) + "---------------------");
			e.printStackTrace(pw);
		} catch (IOException e1) {
			//错误日志记录也出现错误，那只能另寻它法了
		}finally{
			try {
				// Closing the PrintWriter also closes the FileWriter beneath it, so the second
				// close has no further effect.
				if (pw != null)
					pw.close();
				if (fw != null)
					fw.close();
			} catch (IOException ioe) {
				
			}
		}
		
	}
	
}
