package com.brivonor.alarm.api;

import com.brivonor.alarm.models.responses.RegisterResponse;
import com.brivonor.alarm.models.responses.ServerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestInterface$Login
{

    /**
     * Unlike Logout and Signup, this path has no user/ prefix.
     */
    @POST("Login")
    Call<ServerResponse<RegisterResponse>> login(@Body Object params);

}
