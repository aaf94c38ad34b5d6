package com.brivonor.alarm.api;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.ServerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestInterface$UpdateAlarm
{

    /**
     * Same request and response shapes as AddAlarm; only the path differs.
     */
    @POST("alarm/UpdateAlarm")
    Call<ServerResponse<AlarmData>> updateAlarm(@Body Object params);

}
