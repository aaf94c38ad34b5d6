package com.brivonor.alarm.api;

import com.brivonor.alarm.models.requests.DeleteAlarmRequest;
import com.brivonor.alarm.models.responses.ServerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestInterface$DeleteAlarm
{

    /**
     * Response data is typed as DeleteAlarmRequest, so it carries only LocalAlarmId.
     */
    @POST("alarm/DeleteAlarm")
    Call<ServerResponse<DeleteAlarmRequest>> deleteAlarm(@Body Object params);

}
