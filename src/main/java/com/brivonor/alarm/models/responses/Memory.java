/*
 * Holds one remembered date event that Gson reads from JSON through the @SerializedName keys and
 * Realm stores, and turns its yyyy-MM-dd event date into display text. The field getters and
 * setters go through the realmGet$ and realmSet$ accessors, so a managed Realm proxy can override
 * them to reach the database while an unmanaged instance uses its own fields. getAge and
 * getDayLeft parse the stored date and pass its milliseconds to private helpers that compare
 * calendar fields with the current date. getAge ends in getOrdinal for the English suffix.
 */
package com.brivonor.alarm.models.responses;

import app.common.base.util.DateFormatUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_brivonor_alarm_models_responses_MemoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.Calendar;

public class Memory extends RealmObject
        implements Serializable, com_brivonor_alarm_models_responses_MemoryRealmProxyInterface {

    /**
     * Fixed so that earlier serialized instances still read back after compatible changes to the
     * class; changing it makes them unreadable.
     */
    public static final long serialVersionUID = 933739812717170926L;

    /**
     * getAge labels the event a BirthDay when this is 1 and an Anniversary for any other value.
     */
    @Expose
    @SerializedName("alarmEventType")
    public long alarmEventType;

    @Expose
    @SerializedName("alarmMemoryImageURL")
    public String alarmMemoryImageURL;

    /**
     * getAge, getDayLeft and getBirthDateFormat all read this with the pattern yyyy-MM-dd, so each
     * of them depends on that shape.
     */
    @Expose
    @SerializedName("eventDate")
    public String eventDate;

    @Expose
    @SerializedName("Header")
    public String header;

    @Expose
    @SerializedName("remindBeforeType")
    public String remindBeforeType;

    @Expose
    @SerializedName("remindBeforeValue")
    public long remindBeforeValue;

    /**
     * A managed Realm proxy gets its object context injected here before any accessor runs; a
     * plain instance skips this.
     */
    public Memory(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAge(){
        return getAge(DateFormatUtils.parseDate(getEventDate(), "yyyy-MM-dd").getTime());
    }

    public long getAlarmEventType(){
        return realmGet$alarmEventType();
    }

    public String getAlarmMemoryImageURL(){
        return realmGet$alarmMemoryImageURL();
    }

    /**
     * Hands the stored date to DateFormatUtils.convertFormat with input pattern yyyy-MM-dd and
     * output pattern dd/MM, which leaves the year out.
     */
    public String getBirthDateFormat(){
        return DateFormatUtils.convertFormat(getEventDate(),"yyyy-MM-dd","dd/MM");
    }

    public String getDayLeft(){

        return getDayLeft(DateFormatUtils.parseDate(getEventDate(), "yyyy-MM-dd").getTime());
    }

    public String getEventDate(){
        return realmGet$eventDate();
    }

    public String getHeader(){
        return realmGet$header();
    }

    public String getRemindBeforeType(){
        return realmGet$remindBeforeType();
    }

    public long getRemindBeforeValue(){
        return realmGet$remindBeforeValue();
    }

    public void setAlarmEventType(long alarmEventType){
        realmSet$alarmEventType(alarmEventType);
    }

    public void setAlarmMemoryImageURL(String alarmMemoryImageURL){
        realmSet$alarmMemoryImageURL(alarmMemoryImageURL);
    }

    public void setEventDate(String eventDate){
        realmSet$eventDate(eventDate);
    }

    public void setHeader(String header){
        realmSet$header(header);
    }

    public void setRemindBeforeType(String remindBeforeType){
        realmSet$remindBeforeType(remindBeforeType);
    }

    public void setRemindBeforeValue(long remindBeforeValue){
        realmSet$remindBeforeValue(remindBeforeValue);
    }

    /**
     * Only the year fields are subtracted, so month and day do not change the count. A date in
     * 1990 gives 34 anywhere in 2024, returned as " 34th BirthDay" when alarmEventType is 1; the
     * leading space comes from the format.
     */
    private String getAge(long date) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.setTimeInMillis(date);

        // A date in year 1970 is moved to last year, so the age comes out as 1 and the text reads
        // 1st.
        if (dob.get(Calendar.YEAR) == 1970) {
            dob.set(Calendar.YEAR, today.get(Calendar.YEAR) - 1);
        }

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        return String.format(" %s %s",getOrdinal(age), getAlarmEventType() == 1 ? "BirthDay" : "Anniversary");
    }

    /**
     * Returns the days from today to the event's next month and day as a string, counted by
     * day-of-year, so the time of day plays no part.
     */
    private String getDayLeft(long date){
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.setTimeInMillis(date);

        // The event's day in this year, so both day-of-year numbers count the same year. The same
        // day gives 0.
        dob.set(Calendar.YEAR, today.get(Calendar.YEAR));
        int days  = (dob.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR));

        // A passed day wraps to next year's: the days left in this year plus its day-of-year then.
        // For example, event day 10 and today day 360 of 365 give 5 + 10 = 15.
        if (days < 0) {
            // The year is added first so that the day-of-year read below is next year's. After
            // February this differs by one when only one of the two years is a leap year; for
            // example, March 1 is day 60 in 2023 and day 61 in 2024.
            dob.add(Calendar.YEAR, 1);
            days = today.getActualMaximum(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) + dob.get(Calendar.DAY_OF_YEAR);
        }

        return Integer.toString(days);
    }

    /**
     * Picks the suffix from the last digit, but a number ending in 11, 12 or 13 takes th: 21 gives
     * 21st, 112 gives 112th and 0 gives 0th. Java's % keeps the sign, so -6 gives -6th.
     */
    private String getOrdinal(final int number) {

        final int lastDigit = number % 10;
        final int lastTwoDigits = number % 100;

        if(lastDigit == 1 && lastTwoDigits != 11){
            return  number + "st";
        }

        if(lastDigit == 2 && lastTwoDigits != 12) {
            return  number + "nd";
        }

        if(lastDigit == 3 && lastTwoDigits != 13) {
            return  number + "rd";
        }

        return  number + "th";
    }

    /**
     * Plain field reads and writes for an unmanaged instance; a managed Realm proxy overrides
     * these to go to the database.
     */
    @Override
    public long realmGet$alarmEventType() {
        return alarmEventType;
    }

    @Override
    public String realmGet$alarmMemoryImageURL() {
        return alarmMemoryImageURL;
    }

    @Override
    public String realmGet$eventDate() {
        return eventDate;
    }

    @Override
    public String realmGet$header() {
        return header;
    }

    @Override
    public String realmGet$remindBeforeType() {
        return remindBeforeType;
    }

    @Override
    public long realmGet$remindBeforeValue() {
        return remindBeforeValue;
    }

    @Override
    public void realmSet$alarmEventType(long alarmEventType) {
        this.alarmEventType = alarmEventType;
    }

    @Override
    public void realmSet$alarmMemoryImageURL(String alarmMemoryImageURL) {
        this.alarmMemoryImageURL = alarmMemoryImageURL;
    }

    @Override
    public void realmSet$eventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    @Override
    public void realmSet$header(String header) {
        this.header = header;
    }

    @Override
    public void realmSet$remindBeforeType(String remindBeforeType) {
        this.remindBeforeType = remindBeforeType;
    }

    @Override
    public void realmSet$remindBeforeValue(long remindBeforeValue) {
        this.remindBeforeValue = remindBeforeValue;
    }
}
