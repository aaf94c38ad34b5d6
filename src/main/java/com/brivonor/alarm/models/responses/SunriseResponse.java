/*
 * Top-level reply holding a status string and one SunriseData under results. Gson creates that
 * SunriseData through its no-argument constructor, which gives an unmanaged object that is not yet
 * stored in Realm.
 */
package com.brivonor.alarm.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SunriseResponse implements Serializable{

    public static final long serialVersionUID = 2756222391083989149L;

    @Expose
    @SerializedName("results")
    public SunriseData results;

    @Expose
    @SerializedName("status")
    public String status;

    public SunriseData getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(SunriseData results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
