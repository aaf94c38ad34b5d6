/*
 * Sends the alarm app's account and alarm requests to the server without blocking. Each request
 * method asks the shared ApiClient for a Retrofit implementation of one RestInterface
 * sub-interface, builds a Call from the caller's request object, and passes it to
 * ApiClient.enqueueRequest with the caller's requestCode and ApiCallback. The result arrives later
 * on that callback, tagged with the same requestCode, so one callback can serve several requests.
 * The two static helpers turn a file or a string into request bodies for multipart uploads.
 */
package app.api;

import com.brivonor.alarm.api.RestInterface;
import com.brivonor.alarm.models.requests.DeleteAlarmRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.RegisterResponse;
import com.brivonor.alarm.models.responses.ServerResponse;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

@Singleton
public class AlarmApiService {
    /**
     * Set once by the constructor; every request method goes through it, so it must not be null.
     */
    public ApiClient client;

    @Inject
    public AlarmApiService(ApiClient client) {
        this.client = client;
    }

    public static RequestBody toImageBody(File file) {
        return RequestBody.create(file, MediaType.parse("image/*"));
    }

    /**
     * The returned body can be a value in the part map that uploadMemoryImage takes.
     */
    public static RequestBody toTextBody(String text) {
        return RequestBody.create(text, MediaType.parse("Text/plain"));
    }

    /**
     * The request object is passed to Retrofit as given; how it is serialized depends on the
     * RestInterface declaration and the Retrofit converter.
     */
    public void signup(Object registerRequest, int requestCode, ApiCallback callback) {
        RestInterface.Signup apiService = client.createService(RestInterface.Signup.class);
        Call<ServerResponse<RegisterResponse>> signupApiRequest = apiService.signup(registerRequest);
        client.enqueueRequest(signupApiRequest,requestCode,callback);
    }

    public void logout(Object request, int requestCode, ApiCallback callback) {
        RestInterface.Logout apiService = client.createService(RestInterface.Logout.class);

        Call<ServerResponse<RegisterResponse>> apiRequest = apiService.logout(request);
        client.enqueueRequest(apiRequest,requestCode,callback);
    }

    /**
     * Like the other methods, this only queues the call; the callback later receives the response
     * body or an ApiException.
     */
    public void getAllAlarms(Object request, int requestCode, ApiCallback callback) {
        RestInterface.GetAllAlarm apiService = client.createService(RestInterface.GetAllAlarm.class);
        Call<ServerResponse<List<AlarmData>>> apiRequest = apiService.getAllAlarm(request);
        client.enqueueRequest(apiRequest,requestCode,callback);
    }

    //deleting alarm
    public void deleteAlarm(Object request, int requestCode, ApiCallback callback){
        RestInterface.DeleteAlarm apiService = client.createService(RestInterface.DeleteAlarm.class);
        Call<ServerResponse<DeleteAlarmRequest>> apiRequest = apiService.deleteAlarm(request);
        client.enqueueRequest(apiRequest,requestCode,callback);
    }

    //updating alarm
    public void updateAlarm(Object request, int requestCode, ApiCallback callback){
        RestInterface.UpdateAlarm apiService = client.createService(RestInterface.UpdateAlarm.class);
        Call<ServerResponse<AlarmData>> apiRequest = apiService.updateAlarm(request);
        client.enqueueRequest(apiRequest,requestCode,callback);
    }

    //uploading image
    public void uploadMemoryImage(MultipartBody.Part imageFile, HashMap<String,
            RequestBody> imageRequest, int requestCode, ApiCallback callback){
        // The image part and the map of extra parts are passed together to a single upload call.
        RestInterface.UploadMemoryImage apiService = client.createService(RestInterface.UploadMemoryImage.class);
        Call<ServerResponse<String>> apiRequest = apiService.uploadMemoryImage(imageFile, imageRequest);
        client.enqueueRequest(apiRequest,requestCode,callback);
    }

    public void addAlarm(Object alarmRequest, int requestCode, ApiCallback callback) {
        RestInterface.AddAlarm apiService = client.createService(RestInterface.AddAlarm.class);
        Call<ServerResponse<AlarmData>> apiRequest = apiService.addAlarm(alarmRequest);
        client.enqueueRequest(apiRequest,requestCode,callback);
    }

    //add multiple alarm
    public void addMultipleAlarm(Object alarmRequest, int requestCode, ApiCallback callback) {
        RestInterface.AddMultipleAlarm apiService = client.createService(RestInterface.AddMultipleAlarm.class);
        Call<ServerResponse<AlarmData>> apiRequest = apiService.addMultipleAlarm(alarmRequest);
        client.enqueueRequest(apiRequest,requestCode,callback);
    }
}
