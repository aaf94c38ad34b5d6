package com.brivonor.alarm.api;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.ServerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestInterface$AddMultipleAlarm
{

    /**
     * Response is typed as a single AlarmData, same as the single-alarm add.
     */
    @POST("alarm/AddMultipleAlarm")
    Call<ServerResponse<AlarmData>> addMultipleAlarm(@Body Object params);

}
