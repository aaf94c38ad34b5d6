/*
 * Holds a habit record that AlarmData links to; Realm stores it and Gson maps it to JSON, just as
 * with the parent. Getters go through the realmGet$/realmSet$ accessors so a proxy subclass can
 * take over storage, while the accessors here use the fields directly. Two getters derive display
 * text. getCategoryText builds a title from the category plus a contact or medicine name.
 * getIntervalText formats the interval, read as milliseconds, as hours and minutes.
 */
package com.brivonor.alarm.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_brivonor_alarm_models_responses_HabitDataRealmProxyInterface;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class HabitData extends RealmObject implements Serializable, com_brivonor_alarm_models_responses_HabitDataRealmProxyInterface {

    public final static long serialVersionUID = -3508409799480554834L;

    @Expose
    @SerializedName("category")
    public String category;

    @Expose
    @SerializedName("contactNumber")
    public String contactNumber;

    @Expose
    @SerializedName("dose")
    public String dose;

    @Expose
    @SerializedName("endTime")
    public String endTime;

    /**
     * habitType is a number, whereas category is free text that getCategoryText compares against
     * exact strings; nothing here checks the two against each other.
     */
    @Expose
    @SerializedName("habitType")
    public long habitType;

    /**
     * getIntervalText reads this value as milliseconds.
     */
    @Expose
    @SerializedName("interval")
    public long interval;

    /**
     * A list of plain strings. The constructor sets it to null rather than an empty list, so on an
     * unmanaged instance check for null before iterating.
     */
    @Expose
    @SerializedName("manualTime")
    public RealmList<String> manualTime;

    @Expose
    @SerializedName("medicineName")
    public String medicineName;

    @Expose
    @SerializedName("startTime")
    public String startTime;

    /**
     * @return The category
     */
    public String getCategory() {
        return realmGet$category();
    }

    /**
     * @param category The category
     */
    public void setCategory(String category) {
        realmSet$category(category);
    }

    /**
     * @return The category, followed by the contact or the medicine name where one applies
     */
    public String getCategoryText() {
        String title;
        // Requires a non-null category. The comparisons are exact and case-sensitive, so "call"
        // falls through to the plain branch.
        if (realmGet$category().equals("Call")) {
            // Requires a non-null contactNumber. Only the text before the first " - " is kept, so
            // "Home - 0123" gives the title "Call - Home", and a value with no separator is used
            // whole.
            String[] parts = realmGet$contactNumber().split(" - ");
            title = realmGet$category() + " - " + parts[0];
        } else if (realmGet$category().equals("Medicine")) {
            // A null medicineName is joined as the text null, which gives "Medicine - null".
            title = realmGet$category() + " - " + realmGet$medicineName();
        } else {
            title = realmGet$category();
        }
        return title;
    }

    /**
     * @return The contactNumber
     */
    public String getContactNumber() {
        return realmGet$contactNumber();
    }

    /**
     * @param contactNumber The contactNumber
     */
    public void setContactNumber(String contactNumber) {
        realmSet$contactNumber(contactNumber);
    }

    /**
     * @return The dose
     */
    public String getDose() {
        return realmGet$dose();
    }

    /**
     * @param dose The dose
     */
    public void setDose(String dose) {
        realmSet$dose(dose);
    }

    /**
     * @return The endTime
     */
    public String getEndTime() {
        return realmGet$endTime();
    }

    /**
     * @param endTime The endTime
     */
    public void setEndTime(String endTime) {
        realmSet$endTime(endTime);
    }

    /**
     * @return The habitType
     */
    public long getHabitType() {
        return realmGet$habitType();
    }

    /**
     * @param habitType The habitType
     */
    public void setHabitType(long habitType) {
        realmSet$habitType(habitType);
    }

    /**
     * @return The interval
     */
    public long getInterval() {
        return realmGet$interval();
    }

    /**
     * @return The interval as hours and minutes
     */
    public String getIntervalText() {
        // Hours come from the whole interval, and minutes from what remains once those hours are
        // removed; leftover seconds are dropped. So 5,400,000 ms gives "01h : 30m", and 5,459,999
        // ms still gives "01h : 30m". %02d pads to two digits but does not cap, so 100 hours
        // prints as 100h. Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%02dh : %02dm",
                TimeUnit.MILLISECONDS.toHours(realmGet$interval()),
                TimeUnit.MILLISECONDS.toMinutes(realmGet$interval() - TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(realmGet$interval())))
        );
    }

    /**
     * @param interval The interval
     */
    public void setInterval(long interval) {
        realmSet$interval(interval);
    }

    /**
     * @return The manualTime
     */
    public RealmList<String> getManualTime() {
        return realmGet$manualTime();
    }

    /**
     * @param manualTime The manualTime
     */
    public void setManualTime(RealmList<String> manualTime) {
        realmSet$manualTime(manualTime);
    }

    /**
     * @return The medicineName
     */
    public String getMedicineName() {
        return realmGet$medicineName();
    }

    /**
     * @param medicineName The medicineName
     */
    public void setMedicineName(String medicineName) {
        realmSet$medicineName(medicineName);
    }

    /**
     * @return The startTime
     */
    public String getStartTime() {
        return realmGet$startTime();
    }

    /**
     * @param startTime The startTime
     */
    public void setStartTime(String startTime) {
        realmSet$startTime(startTime);
    }

    public HabitData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Runs for every instance, after any proxy has had its context injected. Setting
        // manualTime to null through realmSet$manualTime means the call reaches an overriding
        // setter rather than only the field.
        realmSet$manualTime(null);
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$contactNumber() {
        return contactNumber;
    }

    @Override
    public String realmGet$dose() {
        return dose;
    }

    @Override
    public String realmGet$endTime() {
        return endTime;
    }

    @Override
    public long realmGet$habitType() {
        return habitType;
    }

    @Override
    public long realmGet$interval() {
        return interval;
    }

    /**
     * Returns a raw RealmList to match the interface signature; getManualTime hands it back as
     * RealmList<String> through an unchecked conversion.
     */
    @Override
    public RealmList realmGet$manualTime() {
        return manualTime;
    }

    @Override
    public String realmGet$medicineName() {
        return medicineName;
    }

    @Override
    public String realmGet$startTime() {
        return startTime;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$contactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    @Override
    public void realmSet$dose(String dose) {
        this.dose = dose;
    }

    @Override
    public void realmSet$endTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void realmSet$habitType(long habitType) {
        this.habitType = habitType;
    }

    @Override
    public void realmSet$interval(long interval) {
        this.interval = interval;
    }

    @Override
    public void realmSet$manualTime(RealmList manualTime) {
        this.manualTime = manualTime;
    }

    @Override
    public void realmSet$medicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    @Override
    public void realmSet$startTime(String startTime) {
        this.startTime = startTime;
    }
}
