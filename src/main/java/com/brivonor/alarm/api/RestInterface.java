/*
 * Declares the server endpoints as Retrofit service interfaces, one nested interface per endpoint.
 * Each method posts the body object through the converter and returns a Call typed with
 * ServerResponse around that endpoint's data. Paths have no leading slash, so they resolve against
 * the base URL's path.
 */
package com.brivonor.alarm.api;

import com.brivonor.alarm.models.requests.DeleteAlarmRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.RegisterResponse;
import com.brivonor.alarm.models.responses.ServerResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * A Call does nothing until execute or enqueue is called, and each Call runs only once; clone it
 * to send the same request again.
 */
public interface RestInterface
{

    public interface Signup
    {

        /**
         * Posts to SignupWithoutLogin and shares the RegisterResponse type with Login.
         */
        @POST("user/SignupWithoutLogin")
        Call<ServerResponse<RegisterResponse>> signup(@Body Object params);

    }

    public interface Login
    {

        /**
         * Unlike Logout and Signup, this path has no user/ prefix.
         */
        @POST("Login")
        Call<ServerResponse<RegisterResponse>> login(@Body Object params);

    }

    public interface Logout
    {

        /**
         * Response is typed as RegisterResponse, the same as Login and Signup.
         */
        @POST("user/Logout")
        Call<ServerResponse<RegisterResponse>> logout(@Body Object params);

    }

    /**
     * Although it only reads data, this endpoint is a POST, so its parameters travel in the JSON
     * body.
     */
    public interface GetAllAlarm
    {

        /**
         * Served by the ViewAlarm path; the response wraps a list of AlarmData.
         */
        @POST("alarm/ViewAlarm")
        Call<ServerResponse<List<AlarmData>>> getAllAlarm(@Body Object params);

    }

    public interface AddAlarm
    {

        /**
         * Relative path; the body object is serialized by the Retrofit converter.
         */
        @POST("alarm/AddAlarm")
        Call<ServerResponse<AlarmData>> addAlarm(@Body Object params);

    }

    public interface AddMultipleAlarm
    {

        /**
         * Response is typed as a single AlarmData, same as the single-alarm add.
         */
        @POST("alarm/AddMultipleAlarm")
        Call<ServerResponse<AlarmData>> addMultipleAlarm(@Body Object params);

    }

    public interface UpdateAlarm
    {

        /**
         * Same request and response shapes as AddAlarm; only the path differs.
         */
        @POST("alarm/UpdateAlarm")
        Call<ServerResponse<AlarmData>> updateAlarm(@Body Object params);

    }

    public interface DeleteAlarm
    {

        /**
         * Response data is typed as DeleteAlarmRequest, so it carries only LocalAlarmId.
         */
        @POST("alarm/DeleteAlarm")
        Call<ServerResponse<DeleteAlarmRequest>> deleteAlarm(@Body Object params);

    }

    /**
     * A Multipart method needs at least one part, so the image Part has to be given. Text fields
     * go in as RequestBody values in the map.
     */
    public interface UploadMemoryImage
    {

        /**
         * Multipart PUT: the Part carries its own name and filename, and each PartMap key becomes a
         * part name.
         */
        @Multipart
        @PUT("upload")
        Call<ServerResponse<String>> uploadMemoryImage(@Part MultipartBody.Part body, @PartMap HashMap<String, RequestBody> params);

    }
}
