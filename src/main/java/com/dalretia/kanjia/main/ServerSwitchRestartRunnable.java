/*
 * Runs on a background thread after a server switch. It waits 3 s, logs out, schedules
 * StartupActivity to launch about 1 s later through AlarmManager, then kills the process. The
 * alarm must be set before the kill, since nothing in this process runs afterwards.
 */
package com.dalretia.kanjia.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dalretia.kanjia.tool.Util;

class ServerSwitchRestartRunnable implements Runnable {

	final GoodsFragmentServerSwitchLongClickListener parent;

	ServerSwitchRestartRunnable(GoodsFragmentServerSwitchLongClickListener p) {
		parent = p;
	}

	@Override
	public void run() {
		// Sleeps on this worker thread, so the UI stays responsive and the switch toast can show.
		SystemClock.sleep(3000);
		// Logout runs before the restart, so the new process starts logged out.
		Util.loginout(parent.fragment.getActivity().getApplicationContext());
		Intent intent = new Intent(parent.fragment.getActivity().getApplicationContext(), StartupActivity.class);
		PendingIntent restartIntent = PendingIntent.getActivity(parent.fragment.getActivity().getApplicationContext(), 0, intent,
				Intent.FLAG_ACTIVITY_NEW_TASK);
		// Reaches the activity through the fragment, so the fragment must still be attached after
		// the 3 s wait.
		AlarmManager mgr = (AlarmManager) parent.fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
		// RTC uses wall-clock time and does not wake the device.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
		// The kill normally ends the process; System.exit after it applies only if the kill
		// returned.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

}
