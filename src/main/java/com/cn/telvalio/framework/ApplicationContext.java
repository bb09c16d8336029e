package com.cn.telvalio.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cn.telvalio.dao.DaoMaster;
import com.cn.telvalio.dao.DaoSession;
import com.cn.telvalio.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

public class ApplicationContext extends Application {
	private static ApplicationContext instance;
	private static DaoSession daoSession;
	private static Context daoSessionOwner;

	private AsyncHttpClient asyncHttpClient;
	private final List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Both static getters return null until this runs.
		instance = this;
	}

	public static ApplicationContext getShareInstance() {
		return instance;
	}

	public static ApplicationContext getInstance() {
		return instance;
	}

	/**
	 * The one place that names the server: system property telvalio.server (e.g.
	 * http://127.0.0.1:3000) replaces the url's scheme, host and port; path and query are kept.
	 * Unset, the url is returned as written.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("telvalio.server");
		if (server == null || server.isEmpty() || url == null) {
			return url;
		}
		int hostStart = url.indexOf("://");
		if (hostStart < 0) {
			return url;
		}
		int pathStart = url.indexOf('/', hostStart + 3);
		String rest = pathStart < 0 ? "" : url.substring(pathStart);
		// rest begins with '/', so trailing slashes on the server are dropped to avoid a doubled
		// slash.
		while (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + rest;
	}

	/**
	 * Synchronized so that concurrent first calls create only one client.
	 */
	public synchronized AsyncHttpClient getAsyncHttpClient() {
		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
		}
		return asyncHttpClient;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * finish() only schedules the close, so the list does not change during the loop. It is
	 * emptied afterwards.
	 */
	public void exit() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	/** One session per application instance (a new instance, e.g. in the next test, opens its own). */
	public static synchronized DaoSession getDaoSession(Context context) {
		// The owner is compared by identity on the application context, so any activity or service
		// context of the same app reuses the session.
		Context app = context.getApplicationContext();
		if (daoSession == null || daoSessionOwner != app) {
			SQLiteDatabase db = new DaoMaster.DevOpenHelper(app, "telvalio-db", null).getWritableDatabase();
			daoSession = new DaoMaster(db).newSession();
			daoSessionOwner = app;
		}
		return daoSession;
	}
}
