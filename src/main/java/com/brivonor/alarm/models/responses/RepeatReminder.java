/*
 * Stores a repeat setting that Gson reads from JSON and Realm persists: an interval number, an
 * interval type string, and two lists of integers for days and months. The getters and setters
 * route through realmGet$ and realmSet$, which a managed Realm proxy overrides to reach the
 * database while an unmanaged instance uses its own fields.
 */
package com.brivonor.alarm.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_brivonor_alarm_models_responses_RepeatReminderRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RepeatReminder extends RealmObject
        implements Serializable, com_brivonor_alarm_models_responses_RepeatReminderRealmProxyInterface {

    public static final long serialVersionUID = -1283019364632170196L;

    @Expose
    @SerializedName("interval")
    public int interval;

    /**
     * Both lists stay null until a setter or the JSON fills them; nothing in this class creates
     * them.
     */
    @Expose
    @SerializedName("intervalDays")
    public RealmList<Integer> intervalDays;

    @Expose
    @SerializedName("intervalMonths")
    public RealmList<Integer> intervalMonths;

    @Expose
    @SerializedName("intervalType")
    public String intervalType;

    /**
     * The Realm context is injected first, so a proxy has it before the realmSet$ write below.
     * Gson builds objects through this no-argument constructor, so JSON without an interval key
     * keeps the value 1.
     */
    public RepeatReminder(){
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$interval(1);
    }

    public int getInterval(){
        return realmGet$interval();
    }

    public RealmList<Integer> getIntervalDays(){
        return realmGet$intervalDays();
    }

    public RealmList<Integer> getIntervalMonths(){
        return realmGet$intervalMonths();
    }

    public String getIntervalType(){
        return realmGet$intervalType();
    }

    public void setInterval(int interval){
        realmSet$interval(interval);
    }

    public void setIntervalDays(RealmList<Integer> intervalDays){
        realmSet$intervalDays(intervalDays);
    }

    public void setIntervalMonths(RealmList<Integer> intervalMonths){
        realmSet$intervalMonths(intervalMonths);
    }

    public void setIntervalType(String intervalType){
        realmSet$intervalType(intervalType);
    }

    @Override
    public int realmGet$interval() {
        return interval;
    }

    @Override
    public RealmList<Integer> realmGet$intervalDays() {
        return intervalDays;
    }

    @Override
    public RealmList<Integer> realmGet$intervalMonths() {
        return intervalMonths;
    }

    @Override
    public String realmGet$intervalType() {
        return intervalType;
    }

    @Override
    public void realmSet$interval(int interval) {
        this.interval = interval;
    }

    @Override
    public void realmSet$intervalDays(RealmList<Integer> intervalDays) {
        this.intervalDays = intervalDays;
    }

    @Override
    public void realmSet$intervalMonths(RealmList<Integer> intervalMonths) {
        this.intervalMonths = intervalMonths;
    }

    @Override
    public void realmSet$intervalType(String intervalType) {
        this.intervalType = intervalType;
    }
}
