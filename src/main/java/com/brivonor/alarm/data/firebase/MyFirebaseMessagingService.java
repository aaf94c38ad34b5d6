/*
 * Handles Firebase Cloud Messaging callbacks: each incoming message has its sender and data map
 * logged. Processing stops unless the session holds a user id; otherwise a JSON envelope is built
 * from the payload's EventName and Data entries. A token refresh stores the new token in
 * preferences under pref_fcm_token.
 */
package com.brivonor.alarm.data.firebase;

import app.data.PreferenceStore;
import app.data.Session;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import timber.log.Timber;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    public PreferenceStore prefStore;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {

        prefStore = new PreferenceStore(getApplicationContext());

        Timber.d("From: " + remoteMessage.getFrom());
        Timber.d("Message Notification Body: " + remoteMessage.getData());

        if (remoteMessage.getData().size() > 0)
        {
            Timber.e("Message data payload: " + remoteMessage.getData());
        }

        // Messages that arrive while the session has no user id are dropped before any payload
        // handling.
        if (!Session.getInstance().hasUserId())
        {
            return;
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData() != null)
        {
            try
            {

                JSONObject json = new JSONObject();
                json.put("ReturnValue", true);
                json.put("ReturnMsg", "SUCCESS");
                json.put("ReturnCode", "201");
                json.put("EventName", remoteMessage.getData().get("EventName"));
                // The Data entry must be JSON object text; otherwise the JSONObject constructor
                // throws and the catch below only logs it.
                json.put("Data", new JSONObject(remoteMessage.getData().get("Data")));


            } catch (Exception e)
            {
                e.printStackTrace();
                Timber.d("onMessageReceived: " + e.getMessage());
            }

        }

    }

    @Override
    public void onNewToken(String token)
    {

        Timber.d("Refreshed token received");

        // This has to run before saveToken, which reads prefStore and has no null check.
        prefStore = new PreferenceStore(getApplicationContext());

        saveToken(token);
    }

    public final void saveToken(String token)
    {
        prefStore.putString("pref_fcm_token", token);
    }
}
