package com.brivonor.alarm.api;

import com.brivonor.alarm.models.responses.RegisterResponse;
import com.brivonor.alarm.models.responses.ServerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RestInterface$Signup
{

    /**
     * Posts to SignupWithoutLogin and shares the RegisterResponse type with Login.
     */
    @POST("user/SignupWithoutLogin")
    Call<ServerResponse<RegisterResponse>> signup(@Body Object params);

}
