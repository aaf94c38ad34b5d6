/*
 * Checks that home's floating button hides while its alarm list is dragged towards the end and
 * comes back when it is dragged back. The test signs up through Skip and keeps the MainActivity
 * intent that onboarding starts. It stores thirty alarms in Realm so the list has rows to scroll,
 * then opens home with that intent. drag sends a complete touch gesture straight to the
 * RecyclerView and lets the main looper run for a second, so posted visibility changes are done
 * before the asserts.
 */
package com.brivonor.alarm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivonor.alarm.R;
import com.brivonor.alarm.TestServer;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.RepeatReminder;
import com.brivonor.alarm.ui.activities.MainActivity;
import com.brivonor.alarm.ui.activities.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.realm.Realm;
import io.realm.RealmList;

/** Home's floating button gives way while its list scrolls down. */
@RunWith(RobolectricTestRunner.class)
public class FloatingButtonScrollTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Test
    public void scrollingHomesListHidesAndShowsTheFloatingButton() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_skip).performClick();
        Intent[] main = new Intent[1];
        // A lambda cannot assign a local variable, so the started intent is written into a
        // one-slot array; await retries until onboarding has started home after sign-up.
        assertTrue(TestServer.await(() -> (main[0] = shadowOf(welcome).getNextStartedActivity()) != null));
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // Thirty rows, each with its own id "g0" to "g29", so insertOrUpdate adds thirty
            // alarms rather than overwriting one.
            for (int i = 0; i < 30; i++) {
                AlarmData alarm = new AlarmData();
                alarm.setLocalAlarmId("g" + i);
                alarm.setAlarmType("1");
                alarm.setAlarmLabel("Alarm " + i);
                alarm.setAlarmTime("07:00 AM");
                alarm.setIsActive(true);
                alarm.setRepeatReminder(new RepeatReminder());
                alarm.getRepeatReminder().setIntervalType("Never");
                alarm.getRepeatReminder().setIntervalDays(new RealmList<>());
                realm.insertOrUpdate(alarm);
            }
        });
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        View button = home.binding.button;
        assertEquals(View.VISIBLE, button.getVisibility());

        // A finger moving up from y 600 to y 200 scrolls the list towards its end, which must hide
        // the button.
        drag(home.binding.taskList, 600, 200);
        assertEquals(View.INVISIBLE, button.getVisibility());
        drag(home.binding.taskList, 200, 600);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    /** A finger moving from one height to another on the list. */
    private static void drag(RecyclerView list, int fromY, int toY) {
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            // Each of the ten moves is a tenth of the way, 10 ms apart: for 600 to 200, step 5 is
            // at 600 - 400 * 5 / 10 = 400.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * step / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        // Advances the paused main looper by a second, so work the scroll posted or delayed has
        // run before the visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
