package com.brivonor.alarm.api;

import com.brivonor.alarm.models.responses.RegisterResponse;
import com.brivonor.alarm.models.responses.ServerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestInterface$Logout
{

    /**
     * Response is typed as RegisterResponse, the same as Login and Signup.
     */
    @POST("user/Logout")
    Call<ServerResponse<RegisterResponse>> logout(@Body Object params);

}
