/*
 * Drives the AlarmPlayer singleton through a stream. prepare starts playback of a URL,
 * stopPlayback ends it, and prepareAndPlay with an HlsMediaSource starts a second player and makes
 * that URL current. ShadowMediaPlayer's create listener collects every player made, so the test
 * can check the state of each one in creation order.
 */
package app.alarm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmPlayerTest {

    @Test
    public void playsAStreamAndStopsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Every data source is reported as a 60000 ms clip with no preparation delay, so preparing
        // completes as soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(shadow));
        // Configures AlarmPlayer with the application context and a package name before its
        // instance is fetched on the next line.
        new AlarmPlayer.Config(context, "com.brivonor.alarm").start();
        AlarmPlayer alarmPlayer = AlarmPlayer.getInstance();

        alarmPlayer.prepare("http://127.0.0.1/alarm.m3u8");
        // Preparation completes on the main looper. Without idling it, the state checked next
        // would not yet be STARTED.
        shadowOf(getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        alarmPlayer.stopPlayback();
        // The expected state is END, not STOPPED: the shadow reaches END only when the player is
        // released.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        HlsMediaSource source = new HlsMediaSource.Factory(null).createMediaSource(Uri.parse("http://127.0.0.1/source.m3u8"));
        alarmPlayer.prepareAndPlay("http://127.0.0.1/other.m3u8", source);
        shadowOf(getMainLooper()).idle();
        // A second shadow player shows that prepareAndPlay created a new MediaPlayer instead of
        // reusing the released one.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        assertTrue(alarmPlayer.isCurrentUrl("http://127.0.0.1/other.m3u8"));
    }
}
