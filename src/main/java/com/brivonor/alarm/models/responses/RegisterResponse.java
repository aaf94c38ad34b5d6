/*
 * Carries the user record that the server returns on registration. Gson fills it from the
 * capitalised JSON keys named in each @SerializedName, and Java serialization passes it around as
 * one object. Each getter only returns its field and each setter only replaces it, with no checks
 * or parsing.
 */
package com.brivonor.alarm.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RegisterResponse implements Serializable{

    /**
     * Fixed so that earlier serialized instances still read back after compatible changes;
     * changing it makes them unreadable.
     */
    public static final long serialVersionUID = -1920488790058125382L;

    @Expose
    @SerializedName("AppVersion")
    public String appVersion;

    /**
     * Kept as the raw string from the server, like updateDate; no date parsing happens in this
     * class.
     */
    @Expose
    @SerializedName("CreateDate")
    public String createDate;

    @Expose
    @SerializedName("DeviceType")
    public String deviceType;

    @Expose
    @SerializedName("GoogleId")
    public String googleId;

    /**
     * A missing key leaves these flags at false, the default for a boolean field, because no
     * constructor sets them.
     */
    @Expose
    @SerializedName("IsActive")
    public boolean isActive;

    @Expose
    @SerializedName("IsLogin")
    public boolean isLogin;

    @Expose
    @SerializedName("IsVerify")
    public boolean isVerify;

    @Expose
    @SerializedName("Profile")
    public String profile;

    @Expose
    @SerializedName("PushToken")
    public String pushToken;

    @Expose
    @SerializedName("ReferralToken")
    public String referralToken;

    @Expose
    @SerializedName("SocketId")
    public String socketId;

    @Expose
    @SerializedName("Token")
    public String token;

    @Expose
    @SerializedName("TrimMobileNumber")
    public String trimMobileNumber;

    @Expose
    @SerializedName("Uid")
    public String uid;

    @Expose
    @SerializedName("UpdateDate")
    public String updateDate;

    /**
     * Declared as List<Object>, so Gson fills it with its own general types, such as maps for JSON
     * objects and Double for numbers. It stays null when the key is absent.
     */
    @Expose
    @SerializedName("UserGroup")
    public List<Object> userGroup = null;

    @Expose
    @SerializedName("UserLoginType")
    public String userLoginType;

    @Expose
    @SerializedName("UserName")
    public String userName;

    public String getAppVersion() {
        return appVersion;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getProfile() {
        return profile;
    }

    public String getPushToken(){
        return pushToken;
    }

    public String getReferralToken(){
        return referralToken;
    }

    public String getSocketId(){
        return socketId;
    }

    public String getToken() {
        return token;
    }

    public String getTrimMobileNumber() {
        return trimMobileNumber;
    }

    public String getUid(){
        return uid;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public List<Object> getUserGroup(){
        return userGroup;
    }

    public String getUserLoginType(){
        return userLoginType;
    }

    public String getUserName(){
        return userName;
    }

    /**
     * Named isIsActive, isIsLogin and isIsVerify because the fields already begin with is, and
     * callers must use these names.
     */
    public boolean isIsActive(){
        return isActive;
    }

    public boolean isIsLogin(){
        return isLogin;
    }

    public boolean isIsVerify(){
        return isVerify;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGoogleId(String googleId){
        this.googleId = googleId;
    }

    public void setIsActive(boolean isActive){
        this.isActive = isActive;
    }

    public void setIsLogin(boolean isLogin){
        this.isLogin = isLogin;
    }


    public void setIsVerify(boolean isVerify){
        this.isVerify = isVerify;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setReferralToken(String referralToken){
        this.referralToken = referralToken;
    }

    public void setSocketId(String socketId){
        this.socketId = socketId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrimMobileNumber(String trimMobileNumber) {
        this.trimMobileNumber = trimMobileNumber;
    }

    public void setUid(String uid){
        this.uid = uid;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserGroup(List<Object> userGroup){
        this.userGroup = userGroup;
    }

    public void setUserLoginType(String userLoginType){
        this.userLoginType = userLoginType;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }

}
