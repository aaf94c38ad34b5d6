/*
 * Maps one JSON configuration object onto plain fields through Gson, each tied to the exact,
 * case-sensitive key in its @SerializedName. Most values are strings, while AppInfo and ServerData
 * are nested objects decoded from keys of the same names. Nothing here parses, validates or
 * defaults a value: getters return whatever Gson stored. A key missing from the JSON leaves its
 * field null, or false or 0.0 for AppInfo's primitives. Unlike AlarmData, none of these classes is
 * stored in Realm; the outer class and both nested classes are only Serializable.
 */
package com.brivonor.alarm.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FindServerResponse implements Serializable {

    /**
     * Pinned explicitly so the Java serialization form stays compatible across edits that would
     * change the computed default.
     */
    public final static long serialVersionUID = 8723809311597014085L;

    /**
     * Each Java field name is its JSON key with only the first letter lowered, as BaseURL becomes
     * baseURL. The key string must match the incoming JSON character for character, because Gson
     * silently leaves an unmatched field null.
     */
    @Expose
    @SerializedName("Admob_Banner_All_Reminder_app_Android")
    public String admob_Banner_All_Reminder_app_Android;

    /**
     * Each of these string keys stands alone: nothing here checks that they arrive together or
     * that they are non-empty.
     */
    @Expose
    @SerializedName("Admob_Intertial_All_Reminder_app_Android")
    public String admob_Intertial_All_Reminder_app_Android;

    @Expose
    @SerializedName("Admob_Native_All_Reminder_app_Android")
    public String admob_Native_All_Reminder_app_Android;

    @Expose
    @SerializedName("Admob_Rewarded_Video_All_Reminder_app_Android")
    public String admob_Rewarded_Video_All_Reminder_app_Android;

    @Expose
    @SerializedName("Admob_Smart_Banner_All_Reminder_app_Android")
    public String admob_Smart_Banner_All_Reminder_app_Android;

    /**
     * Decoded from a nested JSON object; the field is null when the key is absent or set to null.
     */
    @Expose
    @SerializedName("AppInfo")
    public AppInfo appInfo;

    /**
     * Kept as the raw string, with no URL parsing or trailing-slash handling here.
     */
    @Expose
    @SerializedName("BaseURL")
    public String baseURL;

    @Expose
    @SerializedName("Facebook_Banner_All_Reminder_app_Android")
    public String facebook_Banner_All_Reminder_app_Android;

    @Expose
    @SerializedName("Facebook_Intertial_All_Reminder_app_Android")
    public String facebook_Intertial_All_Reminder_app_Android;

    @Expose
    @SerializedName("Facebook_Native_All_Reminder_app_Android")
    public String facebook_Native_All_Reminder_app_Android;

    @Expose
    @SerializedName("GoogleAndroidNearBy")
    public String googleAndroidNearBy;

    /**
     * GoogleMapApiKey and GoogleMapsKey are separate keys with separate fields, and reading one
     * never falls back to the other.
     */
    @Expose
    @SerializedName("GoogleMapApiKey")
    public String googleMapApiKey;

    @Expose
    @SerializedName("GoogleMapsKey")
    public String googleMapsKey;

    /**
     * Stored from the key RABU into the field rABU, with accessors named getRABU and setRABU.
     */
    @Expose
    @SerializedName("RABU")
    public String rABU;

    @Expose
    @SerializedName("ServerData")
    public ServerData serverData;

    /**
     * This is a String, not a number, so any comparison with another version must parse it first.
     * By contrast, AppInfo's androidv and iosv arrive as doubles.
     */
    @Expose
    @SerializedName("Version")
    public String version;

    /**
     * @return The admob_Banner_All_Reminder_app_Android
     */
    public String getAdmob_Banner_All_Reminder_app_Android() {
        // The getters and setters below are plain field access with no conversion, and because
        // every field is also public, callers may bypass them.
        return admob_Banner_All_Reminder_app_Android;
    }

    /**
     * @param admob_Banner_All_Reminder_app_Android The Admob_Banner_All_Reminder_app_Android
     */
    public void setAdmob_Banner_All_Reminder_app_Android(String admob_Banner_All_Reminder_app_Android) {
        this.admob_Banner_All_Reminder_app_Android = admob_Banner_All_Reminder_app_Android;
    }

    /**
     * @return The admob_Intertial_All_Reminder_app_Android
     */
    public String getAdmob_Intertial_All_Reminder_app_Android() {
        return admob_Intertial_All_Reminder_app_Android;
    }

    /**
     * @param admob_Intertial_All_Reminder_app_Android The Admob_Intertial_All_Reminder_app_Android
     */
    public void setAdmob_Intertial_All_Reminder_app_Android(String admob_Intertial_All_Reminder_app_Android) {
        this.admob_Intertial_All_Reminder_app_Android = admob_Intertial_All_Reminder_app_Android;
    }

    /**
     * @return The admob_Native_All_Reminder_app_Android
     */
    public String getAdmob_Native_All_Reminder_app_Android() {
        return admob_Native_All_Reminder_app_Android;
    }

    /**
     * @param admob_Native_All_Reminder_app_Android The Admob_Native_All_Reminder_app_Android
     */
    public void setAdmob_Native_All_Reminder_app_Android(String admob_Native_All_Reminder_app_Android) {
        this.admob_Native_All_Reminder_app_Android = admob_Native_All_Reminder_app_Android;
    }

    /**
     * @return The admob_Rewarded_Video_All_Reminder_app_Android
     */
    public String getAdmob_Rewarded_Video_All_Reminder_app_Android() {
        return admob_Rewarded_Video_All_Reminder_app_Android;
    }

    /**
     * @param admob_Rewarded_Video_All_Reminder_app_Android The Admob_Rewarded_Video_All_Reminder_app_Android
     */
    public void setAdmob_Rewarded_Video_All_Reminder_app_Android(String admob_Rewarded_Video_All_Reminder_app_Android) {
        this.admob_Rewarded_Video_All_Reminder_app_Android = admob_Rewarded_Video_All_Reminder_app_Android;
    }

    /**
     * @return The admob_Smart_Banner_All_Reminder_app_Android
     */
    public String getAdmob_Smart_Banner_All_Reminder_app_Android() {
        return admob_Smart_Banner_All_Reminder_app_Android;
    }

    /**
     * @param admob_Smart_Banner_All_Reminder_app_Android The Admob_Smart_Banner_All_Reminder_app_Android
     */
    public void setAdmob_Smart_Banner_All_Reminder_app_Android(String admob_Smart_Banner_All_Reminder_app_Android) {
        this.admob_Smart_Banner_All_Reminder_app_Android = admob_Smart_Banner_All_Reminder_app_Android;
    }

    /**
     * @return The appInfo
     */
    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * @param appInfo The AppInfo
     */
    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * @return The baseURL
     */
    public String getBaseURL() {
        return baseURL;
    }

    /**
     * @param baseURL The BaseURL
     */
    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    /**
     * @return The facebook_Banner_All_Reminder_app_Android
     */
    public String getFacebook_Banner_All_Reminder_app_Android() {
        return facebook_Banner_All_Reminder_app_Android;
    }

    /**
     * @param facebook_Banner_All_Reminder_app_Android The Facebook_Banner_All_Reminder_app_Android
     */
    public void setFacebook_Banner_All_Reminder_app_Android(String facebook_Banner_All_Reminder_app_Android) {
        this.facebook_Banner_All_Reminder_app_Android = facebook_Banner_All_Reminder_app_Android;
    }

    /**
     * @return The facebook_Intertial_All_Reminder_app_Android
     */
    public String getFacebook_Intertial_All_Reminder_app_Android() {
        return facebook_Intertial_All_Reminder_app_Android;
    }

    /**
     * @param facebook_Intertial_All_Reminder_app_Android The Facebook_Intertial_All_Reminder_app_Android
     */
    public void setFacebook_Intertial_All_Reminder_app_Android(String facebook_Intertial_All_Reminder_app_Android) {
        this.facebook_Intertial_All_Reminder_app_Android = facebook_Intertial_All_Reminder_app_Android;
    }

    /**
     * @return The facebook_Native_All_Reminder_app_Android
     */
    public String getFacebook_Native_All_Reminder_app_Android() {
        return facebook_Native_All_Reminder_app_Android;
    }

    /**
     * @param facebook_Native_All_Reminder_app_Android The Facebook_Native_All_Reminder_app_Android
     */
    public void setFacebook_Native_All_Reminder_app_Android(String facebook_Native_All_Reminder_app_Android) {
        this.facebook_Native_All_Reminder_app_Android = facebook_Native_All_Reminder_app_Android;
    }

    /**
     * @return The googleAndroidNearBy
     */
    public String getGoogleAndroidNearBy() {
        return googleAndroidNearBy;
    }

    /**
     * @param googleAndroidNearBy The GoogleAndroidNearBy
     */
    public void setGoogleAndroidNearBy(String googleAndroidNearBy) {
        this.googleAndroidNearBy = googleAndroidNearBy;
    }

    /**
     * @return The googleMapApiKey
     */
    public String getGoogleMapApiKey() {
        return googleMapApiKey;
    }

    /**
     * @param googleMapApiKey The GoogleMapApiKey
     */
    public void setGoogleMapApiKey(String googleMapApiKey) {
        this.googleMapApiKey = googleMapApiKey;
    }

    /**
     * @return The googleMapsKey
     */
    public String getGoogleMapsKey() {
        return googleMapsKey;
    }

    /**
     * @param googleMapsKey The GoogleMapsKey
     */
    public void setGoogleMapsKey(String googleMapsKey) {
        this.googleMapsKey = googleMapsKey;
    }

    /**
     * @return The rABU
     */
    public String getRABU() {
        return rABU;
    }

    /**
     * @param rABU The RABU
     */
    public void setRABU(String rABU) {
        this.rABU = rABU;
    }

    /**
     * @return The serverData
     */
    public ServerData getServerData() {
        return serverData;
    }

    /**
     * @param serverData The ServerData
     */
    public void setServerData(ServerData serverData) {
        this.serverData = serverData;
    }

    /**
     * @return The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param version The Version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * A non-static inner class, so creating one outside Gson needs an enclosing
     * FindServerResponse, as in response.new AppInfo().
     */
    public class AppInfo implements Serializable {

        public final static long serialVersionUID = 4256902245058294432L;

        /**
         * All four fields are primitives. A missing key leaves androidForce and iosForce false and
         * both version numbers 0.0, which cannot be told apart from values the server really sent.
         */
        @Expose
        @SerializedName("AndroidForce")
        public boolean androidForce;

        /**
         * Held as a double, so a version written as 2.10 reads back as 2.1 and compares below 2.9.
         */
        @Expose
        @SerializedName("Androidv")
        public double androidv;

        @Expose
        @SerializedName("IosForce")
        public boolean iosForce;

        @Expose
        @SerializedName("Iosv")
        public double iosv;

        /**
         * @return The androidForce
         */
        public boolean isAndroidForce() {
            return androidForce;
        }

        /**
         * @param androidForce The AndroidForce
         */
        public void setAndroidForce(boolean androidForce) {
            this.androidForce = androidForce;
        }

        /**
         * @return The androidv
         */
        public double getAndroidv() {
            return androidv;
        }

        /**
         * @param androidv The Androidv
         */
        public void setAndroidv(double androidv) {
            this.androidv = androidv;
        }

        /**
         * @return The iosForce
         */
        public boolean isIosForce() {
            return iosForce;
        }

        /**
         * @param iosForce The IosForce
         */
        public void setIosForce(boolean iosForce) {
            this.iosForce = iosForce;
        }

        /**
         * @return The iosv
         */
        public double getIosv() {
            return iosv;
        }

        /**
         * @param iosv The Iosv
         */
        public void setIosv(double iosv) {
            this.iosv = iosv;
        }
    }

    /**
     * Also a non-static inner class; it holds Host and Port exactly as the JSON gives them.
     */
    public class ServerData implements Serializable {

        public final static long serialVersionUID = -3634176093999575727L;

        @Expose
        @SerializedName("Host")
        public String host;

        /**
         * Port is a String, not an int, so callers parse it themselves. Gson still accepts a JSON
         * number here and stores its text, so 8080 becomes "8080".
         */
        @Expose
        @SerializedName("Port")
        public String port;

        /**
         * @return The host
         */
        public String getHost() {
            return host;
        }

        /**
         * @param host The Host
         */
        public void setHost(String host) {
            this.host = host;
        }

        /**
         * @return The port
         */
        public String getPort() {
            return port;
        }

        /**
         * @param port The Port
         */
        public void setPort(String port) {
            this.port = port;
        }
    }
}
