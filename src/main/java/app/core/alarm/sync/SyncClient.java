/*
 * Offers a process-wide SyncClient through getInstance and a send and disconnect API with
 * acknowledgement callbacks. Both methods have empty bodies, so any call returns at once.
 */
package app.core.alarm.sync;

/**
 * The app's sync channel for events such as a deleted alarm ("req"). No sync server address is
 * stored anywhere in the app, so no connection is opened and an event goes nowhere; the same
 * changes reach the server through the REST calls.
 */
public class SyncClient {

    public interface Ack {
        void call(Object... args);
    }

    private static SyncClient instance;

    /**
     * Synchronized so threads that call it at the same time still share one instance, created on
     * the first call.
     */
    public static synchronized SyncClient getInstance() {
        if (instance == null) {
            instance = new SyncClient();
        }
        return instance;
    }

    /**
     * The ack passed in is never invoked, so nothing waiting on it will ever run.
     */
    public void send(String event, Object payload, Ack ack) {
    }

    public void disconnect() {
    }
}
