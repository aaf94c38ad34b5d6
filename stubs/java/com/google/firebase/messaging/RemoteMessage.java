// Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage: a push message's sender and data.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    /**
     * Firebase's RemoteMessage is built from a Bundle instead.
     */
    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
