package com.brivonor.alarm.api;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.ServerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestInterface$AddAlarm
{

    /**
     * Relative path; the body object is serialized by the Retrofit converter.
     */
    @POST("alarm/AddAlarm")
    Call<ServerResponse<AlarmData>> addAlarm(@Body Object params);

}
