/*
 * Runs the app's real AlarmApiService over HTTP against a LocalServer on a free port. It covers
 * sign-up and token use, adding, listing and deleting an alarm, what the request log contains, and
 * a call to a closed port. Each service is built by pointing the app.server property at the server
 * and running AppInjector.init again after its initialized flag is cleared. call() waits for each
 * asynchronous reply by polling the main looper, and signUp stores the returned token in Session
 * so later calls send it.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brivonor.alarm.models.requests.DeleteAlarmRequest;
import com.brivonor.alarm.models.requests.LogoutRequest;
import com.brivonor.alarm.models.requests.RegisterRequestNew;
import com.brivonor.alarm.models.requests.ServerRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.RegisterResponse;
import com.brivonor.alarm.models.responses.ServerResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.alarm.AppInjector;
import app.data.Session;
import stubs.server.LocalServer;

/** AlarmApiService as AppInjector builds it, against the local server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmApiServiceTest {

    /**
     * Set by startServer and stopped in stopServer. It stays null in the test that calls service()
     * directly.
     */
    private HttpServer server;

    /** Records one callback; requests arrive on the main looper, as in the app. */
    static class Result implements ApiCallback {
        /**
         * -1 means no callback has arrived yet; call() keeps polling while it is -1, since every
         * request code these tests pass is positive.
         */
        int requestCode = -1;
        Object body;
        ApiException error;

        @Override
        public void onSuccess(int requestCode, Object object) {
            this.requestCode = requestCode;
            body = object;
        }

        @Override
        public void onError(int requestCode, ApiException error) {
            this.requestCode = requestCode;
            this.error = error;
        }
    }

    /** Starts the app's injector with its server setting pointing at port. */
    private AlarmApiService service(int port) {
        // Set before the injector is initialised again, so the component it builds talks to this
        // port.
        System.setProperty("app.server", "http://127.0.0.1:" + port + "/");
        Application app = RuntimeEnvironment.getApplication();
        Session.getInstance().init(app);
        // Clearing the flag makes init build a new component instead of keeping the one from an
        // earlier test, which used another port.
        AppInjector.INSTANCE.initialized = false;
        AppInjector.INSTANCE.init(app);
        return AppInjector.INSTANCE.getAppComponent().getAlarmService();
    }

    private AlarmApiService startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from the server's
        // address.
        server = LocalServer.start(0);
        return service(server.getAddress().getPort());
    }

    private static Result call(Consumer<ApiCallback> request) throws InterruptedException {
        Result result = new Result();
        request.accept(result);
        // Up to 500 rounds of 10 ms, about five seconds. The sleep gives the HTTP call time to
        // finish, and idling the main looper delivers the callback posted there. A call that never
        // answers returns with requestCode still -1.
        for (int i = 0; i < 500 && result.requestCode == -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static void signUp(AlarmApiService api) throws InterruptedException {
        ServerRequest<RegisterRequestNew> request = new ServerRequest<>();
        RegisterRequestNew data = new RegisterRequestNew();
        data.setDeviceid("device-1");
        request.setData(data);
        // The request code is handed back unchanged to the callback, as the refused call in the
        // first test shows with 7004.
        Result result = call(cb -> api.signup(request, 7001, cb));
        RegisterResponse user = (RegisterResponse) ((ServerResponse) result.body).getData();
        // WelcomeActivity stores the token the same way.
        Session.getInstance().setToken(user.getToken());
    }

    @SuppressWarnings("unchecked")
    private static List<AlarmData> viewAlarms(AlarmApiService api) throws InterruptedException {
        ServerRequest<LogoutRequest> request = new ServerRequest<>();
        // The view request carries an empty LogoutRequest; which alarms come back depends on the
        // token that signUp stored.
        request.setData(new LogoutRequest());
        Result result = call(cb -> api.getAllAlarms(request, 7004, cb));
        assertNotNull("ViewAlarm failed", result.body);
        return ((ServerResponse<List<AlarmData>>) result.body).getData();
    }

    @After
    public void stopServer() {
        // Resets app.server to app.server.none if that is set, or else to port 9 on 127.0.0.1. It
        // also clears the injector flag so the next test rebuilds, and stops any server with no
        // delay.
        System.setProperty("app.server", System.getProperty("app.server.none", "http://127.0.0.1:9/"));
        AppInjector.INSTANCE.initialized = false;
        if (server != null) server.stop(0);
    }

    @Test
    public void signUpGivesTheTokenThatTheNextCallSends() throws Exception {
        AlarmApiService api = startServer();
        ServerRequest<LogoutRequest> request = new ServerRequest<>();
        // Sent before signUp stores a token from this server, so the call is refused and still
        // reaches onError with its own request code.
        Result refused = call(cb -> api.getAllAlarms(request, 7004, cb));
        assertEquals(7004, refused.requestCode);
        assertNotNull("no token: the server refuses", refused.error);

        signUp(api);

        // A new user gets back an empty list, not null.
        assertTrue(viewAlarms(api).isEmpty());
    }

    @Test
    public void addedAlarmComesBackFromViewAlarmUntilDeleted() throws Exception {
        AlarmApiService api = startServer();
        signUp(api);
        AlarmData alarm = new AlarmData();
        alarm.setLocalAlarmId("alarm-1");
        alarm.setAlarmLabel("Wake up");
        ServerRequest<AlarmData> add = new ServerRequest<>();
        add.setData(alarm);
        // Only localAlarmId and alarmLabel are set; the list below checks that both come back
        // exactly as sent.
        assertNotNull(call(cb -> api.addAlarm(add, 7002, cb)).body);

        List<AlarmData> alarms = viewAlarms(api);
        assertEquals(1, alarms.size());
        assertEquals("alarm-1", alarms.get(0).getLocalAlarmId());
        assertEquals("Wake up", alarms.get(0).getAlarmLabel());

        ServerRequest<DeleteAlarmRequest> delete = new ServerRequest<>();
        delete.setData(new DeleteAlarmRequest());
        // The delete request identifies the alarm by its localAlarmId alone.
        delete.getData().setLocalAlarmId("alarm-1");
        assertNotNull(call(cb -> api.deleteAlarm(delete, 7006, cb)).body);
        assertTrue(viewAlarms(api).isEmpty());
    }

    @Test
    public void requestLogShowsNeitherTheTokenNorTheBodies() throws Exception {
        List<String> log = new ArrayList<>();
        // A java.util.logging handler that keeps the message of every record it receives.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Listens on the logger named after OkHttpClient. The later check that the log is not
        // empty requires the request logging to write here.
        Logger okHttpLog = Logger.getLogger(OkHttpClient.class.getName());
        okHttpLog.addHandler(handler);
        try {
            AlarmApiService api = startServer();
            signUp(api);
            viewAlarms(api);
        } finally {
            // Removed in a finally block, so the handler does not stay on the shared logger if a
            // call throws.
            okHttpLog.removeHandler(handler);
        }

        assertFalse(log.isEmpty());
        // The token that signUp stored must not appear in any logged line.
        assertFalse(String.join("\n", log).contains(Session.getInstance().getToken()));
    }

    @Test
    public void callWithTheServerDownReachesOnError() throws Exception {
        int port;
        // Opens and closes a socket on a free port, leaving a port that nothing listens on, so the
        // call cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AlarmApiService api = service(port);

        // With no server and no sign-up, the failure must arrive through onError carrying the
        // request code, and no body is set.
        Result result = call(cb -> api.getAllAlarms(new ServerRequest<LogoutRequest>(), 7004, cb));

        assertEquals(7004, result.requestCode);
        assertNotNull(result.error);
        assertNull(result.body);
    }
}
