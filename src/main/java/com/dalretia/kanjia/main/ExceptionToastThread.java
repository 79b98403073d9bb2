/*
 * Shows an apology toast from its own thread, using the application context held by
 * MyUncaughtExceptionHandler.
 */
package com.dalretia.kanjia.main;

import android.os.Looper;
import android.widget.Toast;

class ExceptionToastThread extends Thread
{
	final MyUncaughtExceptionHandler exceptionHandler;
	
	ExceptionToastThread(MyUncaughtExceptionHandler exceptionHandler)
	{
		this.exceptionHandler = exceptionHandler;
	}
	
	@Override
	public void run()
	{
		// Toast needs a Looper on this thread. loop() then blocks here, keeping the thread alive
		// so the toast can be displayed.
		Looper.prepare();
        Toast.makeText(exceptionHandler.application.getApplicationContext(), "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_SHORT).show();
        Looper.loop();
	}
}
