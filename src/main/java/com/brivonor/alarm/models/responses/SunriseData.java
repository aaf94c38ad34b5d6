/*
 * Holds one day's sun times as Gson reads them from JSON with underscore keys, in a form Realm can
 * persist: sunrise, sunset, solar noon, a numeric day length, and begin and end times for three
 * kinds of twilight. The values are not converted or checked; each getter and setter passes
 * straight to its realmGet$ or realmSet$ accessor. A managed Realm proxy overrides those accessors
 * to reach the database, and an unmanaged instance, such as one Gson creates, keeps the values in
 * its own fields.
 */
package com.brivonor.alarm.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_brivonor_alarm_models_responses_SunriseDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class SunriseData extends RealmObject
        implements Serializable, com_brivonor_alarm_models_responses_SunriseDataRealmProxyInterface {

    /**
     * Fixed so that earlier serialized instances still read back after compatible changes;
     * changing it makes them unreadable.
     */
    public static final long serialVersionUID = 2892744312141058069L;

    /**
     * Each time value is kept as the exact string the JSON carries; nothing here parses it or
     * checks its format.
     */
    @Expose
    @SerializedName("sunrise")
    public String sunrise;

    @Expose
    @SerializedName("sunset")
    public String sunset;

    @Expose
    @SerializedName("solar_noon")
    public String solarNoon;

    /**
     * The only numeric field. Gson reads the JSON value into a long, so it must be a whole number,
     * and a missing key leaves 0.
     */
    @Expose
    @SerializedName("day_length")
    public long dayLength;

    /**
     * Civil, nautical and astronomical twilight each come as a begin and end pair, stored as two
     * separate strings with no check that begin comes before end.
     */
    @Expose
    @SerializedName("civil_twilight_begin")
    public String civilTwilightBegin;

    @Expose
    @SerializedName("civil_twilight_end")
    public String civilTwilightEnd;

    @Expose
    @SerializedName("nautical_twilight_begin")
    public String nauticalTwilightBegin;

    @Expose
    @SerializedName("nautical_twilight_end")
    public String nauticalTwilightEnd;

    @Expose
    @SerializedName("astronomical_twilight_begin")
    public String astronomicalTwilightBegin;

    @Expose
    @SerializedName("astronomical_twilight_end")
    public String astronomicalTwilightEnd;

    /**
     * Injects the Realm object context when the instance is a proxy; no field gets a default, so
     * the strings start at null and dayLength at 0.
     */
    public SunriseData(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters read through realmGet$, so a managed object returns the stored values and an
     * unmanaged one returns its fields.
     */
    public String getAstronomicalTwilightBegin() {
        return realmGet$astronomicalTwilightBegin();
    }

    public String getAstronomicalTwilightEnd() {
        return realmGet$astronomicalTwilightEnd();
    }

    public String getCivilTwilightBegin() {
        return realmGet$civilTwilightBegin();
    }

    public String getCivilTwilightEnd() {
        return realmGet$civilTwilightEnd();
    }

    public long getDayLength() {
        return realmGet$dayLength();
    }

    public String getNauticalTwilightBegin() {
        return realmGet$nauticalTwilightBegin();
    }

    public String getNauticalTwilightEnd() {
        return realmGet$nauticalTwilightEnd();
    }

    public String getSolarNoon() {
        return realmGet$solarNoon();
    }

    public String getSunrise(){
        return realmGet$sunrise();
    }

    public String getSunset() {
        return realmGet$sunset();
    }

    /**
     * Setters write through realmSet$. On a managed proxy this writes to the database, which Realm
     * allows only inside a write transaction.
     */
    public void setAstronomicalTwilightBegin(String astronomicalTwilightBegin) {
        realmSet$astronomicalTwilightBegin(astronomicalTwilightBegin);
    }

    public void setAstronomicalTwilightEnd(String astronomicalTwilightEnd) {
        realmSet$astronomicalTwilightEnd(astronomicalTwilightEnd);
    }

    public void setCivilTwilightBegin(String civilTwilightBegin) {
        realmSet$civilTwilightBegin(civilTwilightBegin);
    }

    public void setCivilTwilightEnd(String civilTwilightEnd) {
        realmSet$civilTwilightEnd(civilTwilightEnd);
    }

    public void setDayLength(long dayLength) {
        realmSet$dayLength(dayLength);
    }

    public void setNauticalTwilightBegin(String nauticalTwilightBegin) {
        realmSet$nauticalTwilightBegin(nauticalTwilightBegin);
    }

    public void setNauticalTwilightEnd(String nauticalTwilightEnd) {
        realmSet$nauticalTwilightEnd(nauticalTwilightEnd);
    }

    public void setSolarNoon(String solarNoon) {
        realmSet$solarNoon(solarNoon);
    }

    public void setSunrise(String sunrise){
        realmSet$sunrise(sunrise);
    }

    public void setSunset(String sunset) {
        realmSet$sunset(sunset);
    }


    /**
     * Plain field access for an unmanaged instance; a managed Realm proxy overrides each of these.
     */
    @Override
    public String realmGet$astronomicalTwilightBegin() {
        return astronomicalTwilightBegin;
    }

    @Override
    public String realmGet$astronomicalTwilightEnd() {
        return astronomicalTwilightEnd;
    }

    @Override
    public String realmGet$civilTwilightBegin() {
        return civilTwilightBegin;
    }

    @Override
    public String realmGet$civilTwilightEnd() {
        return civilTwilightEnd;
    }

    @Override
    public long realmGet$dayLength() {
        return dayLength;
    }

    @Override
    public String realmGet$nauticalTwilightBegin() {
        return nauticalTwilightBegin;
    }

    @Override
    public String realmGet$nauticalTwilightEnd() {
        return nauticalTwilightEnd;
    }

    @Override
    public String realmGet$solarNoon() {
        return solarNoon;
    }

    @Override
    public String realmGet$sunrise() {
        return sunrise;
    }

    @Override
    public String realmGet$sunset() {
        return sunset;
    }

    @Override
    public void realmSet$astronomicalTwilightBegin(String astronomicalTwilightBegin) {
        this.astronomicalTwilightBegin = astronomicalTwilightBegin;
    }

    @Override
    public void realmSet$astronomicalTwilightEnd(String astronomicalTwilightEnd) {
        this.astronomicalTwilightEnd = astronomicalTwilightEnd;
    }

    @Override
    public void realmSet$civilTwilightBegin(String civilTwilightBegin) {
        this.civilTwilightBegin = civilTwilightBegin;
    }

    @Override
    public void realmSet$civilTwilightEnd(String civilTwilightEnd) {
        this.civilTwilightEnd = civilTwilightEnd;
    }

    @Override
    public void realmSet$dayLength(long dayLength) {
        this.dayLength = dayLength;
    }

    @Override
    public void realmSet$nauticalTwilightBegin(String nauticalTwilightBegin) {
        this.nauticalTwilightBegin = nauticalTwilightBegin;
    }

    @Override
    public void realmSet$nauticalTwilightEnd(String nauticalTwilightEnd) {
        this.nauticalTwilightEnd = nauticalTwilightEnd;
    }

    @Override
    public void realmSet$solarNoon(String solarNoon) {
        this.solarNoon = solarNoon;
    }

    @Override
    public void realmSet$sunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    @Override
    public void realmSet$sunset(String sunset) {
        this.sunset = sunset;
    }
}
