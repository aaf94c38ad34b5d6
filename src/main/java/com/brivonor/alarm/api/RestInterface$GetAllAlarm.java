package com.brivonor.alarm.api;

import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.ServerResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestInterface$GetAllAlarm
{

    /**
     * Served by the ViewAlarm path; the response wraps a list of AlarmData.
     */
    @POST("alarm/ViewAlarm")
    Call<ServerResponse<List<AlarmData>>> getAllAlarm(@Body Object params);

}
