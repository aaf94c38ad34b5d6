/*
 * Holds at most one local HTTP server at a time. It starts the server on a free port, points the
 * app.server property at it, and clears the app's cached injector and Retrofit clients so they are
 * built again for the new address. await and timersEndedSince poll for asynchronous results,
 * running the main looper between short sleeps.
 */
package com.brivonor.alarm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.alarm.AppInjector;
import com.brivonor.alarm.ui.activities.CreateSunriseSunsetAlarmActivity;
import com.brivonor.alarm.ui.activities.MainActivity;
import com.brivonor.alarm.utils.AlarmUtils;
import stubs.server.LocalServer;

/** The local server (stubs/server) for a test class, and waiting for the app's calls to it. */
public final class TestServer {

    private static HttpServer server;

    private TestServer() {
    }

    /**
     * Call from @BeforeClass: starts a fresh local server on a free port and points the app's
     * server setting at it; the next app start builds its injector and server clients for it.
     */
    public static synchronized void start() throws IOException {
        // Any server still running is stopped first, so a second start never leaves two.
        stop();
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        server = LocalServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        forgetClients();
    }

    /** Call from @AfterClass. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        // Falls back to the app.server.none property, or a fixed local address when that is unset,
        // so app.server never keeps the stopped server's address.
        System.setProperty("app.server", System.getProperty("app.server.none", "http://127.0.0.1:9/"));
        forgetClients();
    }

    /** The injector and the cached Retrofit clients live as long as the process, here the test run. */
    private static void forgetClients() {
        // Resetting these makes the next app start build the injector and clients again, reading
        // the current app.server.
        AppInjector.INSTANCE.initialized = false;
        MainActivity.SunriseApiClient.retrofit = null;
        CreateSunriseSunsetAlarmActivity.SunriseApiClient.retrofit = null;
        AlarmUtils.SunriseApiClient.retrofit = null;
        AppLifeCycleObserver.RetrofitClient.retrofit = null;
    }

    /** Runs the main looper until the condition holds (server answers arrive there), 10 s at most. */
    public static boolean await(BooleanSupplier condition) {
        // 1000 rounds of a 10 ms sleep give about 10 s, plus the time each idle takes.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait ends with false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Whether every Timer thread started since the snapshot has ended, waiting as await does. */
    public static boolean timersEndedSince(Set<Thread> before) {
        return await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("Timer-") && !before.contains(thread)));
    }
}
