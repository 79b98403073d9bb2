package com.dalretia.kanjia;

import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;

import java.lang.reflect.Field;

import shopserver.ShopServer;

/**
 * The app as the start command and the tests run it: MainApp pointed at the shop server stand-in
 * before its first request (the server time, asked at once).
 */
public class StandInApp extends MainApp {

	@Override
	public void onCreate() {
		// Started before super.onCreate, since MainApp asks the server time at once.
		ShopServer server = ShopServer.start();
		APIManager.HOST = server.base();
		APIManager.HTTPS = server.base() + "/api.php?";
		APIManager.TIMEURL = server.base() + "/t";
		// Built from APIManager.HOST, so it must follow that assignment.
		JsonRequest.HOST = APIManager.HOST + "/api.php?";
		// Robolectric makes a new application and database for each test in one class loader:
		// the sessions MainApp keeps statically belong to the last one.
		forget("daoMaster");
		forget("daoSession");
		super.onCreate();
	}

	private static void forget(String field) {
		try {
			// Set with null as the target, so these are static fields, cleared before MainApp sets
			// them up.
			Field f = MainApp.class.getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			// A missing field stops the run rather than sharing state between tests.
			throw new IllegalStateException(e);
		}
	}
}
