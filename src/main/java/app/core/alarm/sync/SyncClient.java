package app.core.alarm.sync;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's sync channel for events such as a deleted alarm ("req"). No sync server address is
 * stored anywhere in the app, so no connection is opened: each event waits in the outbox, as its
 * name and JSON, until one is; disconnect (on logout) drops what is still waiting.
 */
public class SyncClient {

    public interface Ack {
        void call(Object... args);
    }

    private static SyncClient instance;

    private final Gson gson = new Gson();
    private final List<String[]> outbox = new ArrayList<>();

    public static synchronized SyncClient getInstance() {
        if (instance == null) {
            instance = new SyncClient();
        }
        return instance;
    }

    public synchronized void send(String event, Object payload, Ack ack) {
        outbox.add(new String[]{event, gson.toJson(payload)});
    }

    public synchronized void disconnect() {
        outbox.clear();
    }
}
