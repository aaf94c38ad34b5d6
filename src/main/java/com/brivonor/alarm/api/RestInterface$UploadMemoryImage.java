package com.brivonor.alarm.api;

import com.brivonor.alarm.models.responses.ServerResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface RestInterface$UploadMemoryImage
{

    /**
     * Multipart PUT: the Part carries its own name and filename, and each PartMap key becomes a
     * part name.
     */
    @Multipart
    @PUT("upload")
    Call<ServerResponse<String>> uploadMemoryImage(@Part MultipartBody.Part body, @PartMap HashMap<String, RequestBody> params);

}
