/*
 * Process-wide session that holds the app Context, a PreferenceStore and the last known
 * coordinates. Its typed accessors read and write values in preferences under fixed keys, such as
 * the token and the user id. init must run before any preference accessor, because preferences
 * stays null until then. Latitude and longitude live only in memory and are not saved.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;

public final class Session {

	/**
	 * Holds a Context in a static field, hence the lint suppression; getInstance creates it lazily
	 * without locking.
	 */
	@SuppressLint("StaticFieldLeak")
	public static Session instance;

	public Context context;
	public PreferenceStore preferences;

	public double latitude;
	public double longitude;

	public static Session getInstance(){
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	}

	public String getToken(){
		return preferences.getString("pref_token");
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void init (Context context) {
		this.context = context;
		this.preferences = new PreferenceStore(context);
	}

	public void saveUser(Object user) {
		preferences.putString("pref_app_user", JsonUtils.toJson(user));
	}

	public void setToken(String token) {
		preferences.putString("pref_token", token);
	}

	/**
	 * Uses a different key from setFirstTime, so the two first-time flags are independent.
	 */
	public void setFirstTimeLaunch(boolean isFirstTime) {
		preferences.putBoolean("IsFirstTimeLaunch", isFirstTime);
	}

	public Context getContext() {
		return context;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setUserId(String userId) {
		preferences.putString("pref_user_id", userId);
	}


	public void setFirstTime(boolean isFirst) {
		preferences.putBoolean("pref_is_first_time", isFirst);
	}

	public boolean isFirstTime() {
		// Defaults to false when the key was never written.
		return preferences.getBoolean("pref_is_first_time", false);
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public PreferenceStore getPreferences() {
		return preferences;
	}

	public String getFcmToken() {
		return preferences.getString("pref_fcm_token");
	}

	public boolean isFirstTimeLaunch() {
		return preferences.getBoolean("IsFirstTimeLaunch", false);
	}

	public boolean hasUserId() {
		String userId = preferences.getString("pref_user_id");
		// True for any stored id other than the empty string.
		return !userId.equals("");
	}
}
