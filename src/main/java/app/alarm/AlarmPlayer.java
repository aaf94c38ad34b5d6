/*
 * Plays alarm audio through one shared instance that owns an ExoPlayer for HLS streams and the
 * last Ringtone handed to it. Config passes the application context to start, and initialize then
 * builds the player and the HLS source factory, so that must run before any playback call. prepare
 * and prepareAndPlay stop whatever is sounding, start a stream and record its url. stopPlayback
 * and reset tear playback down.
 */
package app.alarm;

import android.content.Context;
import android.media.Ringtone;
import android.net.Uri;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class AlarmPlayer implements Player.EventListener{

    /**
     * Created eagerly, but the player stays null until start(Config) runs, so reset or prepare
     * called earlier throws NullPointerException.
     */
    private static final AlarmPlayer instance = new AlarmPlayer();


    private Context context;
    private SimpleExoPlayer player;
    private HlsMediaSource.Factory mediaSourceFactory;
    private String currentUrl;
    private Ringtone ringtone;


    public static class Config {
        private final Context context;

        public Config(Context context, String source) {
            // Keeps the application context, which lives as long as the process, because the
            // singleton holds it indefinitely.
            this.context = context.getApplicationContext();
        }

        public Config withSource(String url) {
            return this;
        }

        public void start() {
            AlarmPlayer.start(this);
        }
    }

    public static AlarmPlayer getInstance() {
        return instance;
    }

    public static void start(Config config) {
        instance.initialize(config);
    }

    private void initialize(Config config) {
        this.context = config.context;
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        this.player = ExoPlayerFactory.newSimpleInstance(this.context, trackSelector);
        this.player.addListener(this);
        this.mediaSourceFactory = new HlsMediaSource.Factory(new DefaultDataSourceFactory(this.context, "AlarmPlayer"));
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * The ringtone is stopped only if it is playing, but the ExoPlayer is always stopped and
     * currentUrl is cleared.
     */
    public void stopPlayback() {
        if (isPlaying()) {
            ringtone.stop();
        }
        reset();
    }

    public void reset() {
        player.stop();
        this.currentUrl = null;
    }

    public boolean isPlaying() {
        return ringtone != null && ringtone.isPlaying();
    }

    /**
     * A ringtone that is already playing is kept as is; any other ringtone first stops current
     * playback. Either way it is stored so that isPlaying and stopPlayback act on it.
     */
    public void playRingtone(Ringtone ringtone) {
        if (!ringtone.isPlaying()) {
            this.stopPlayback();
            ringtone.play();
        }
        this.ringtone = ringtone;
    }

    /**
     * setPlayWhenReady(true) starts sound as soon as the HLS source has buffered; currentUrl is
     * set last so isCurrentUrl matches only after preparing.
     */
    public void prepare(String url) {
        this.stopPlayback();
        HlsMediaSource source = mediaSourceFactory.createMediaSource(Uri.parse(url));
        player.prepare(source);
        player.setPlayWhenReady(true);
        this.currentUrl = url;
    }

    public void prepareAndPlay(String url, com.google.android.exoplayer2.source.MediaSource source) {
        this.stopPlayback();
        player.prepare(source);
        player.setPlayWhenReady(true);
        this.currentUrl = url;
    }

    public boolean isCurrentUrl(String url) {
        return currentUrl != null && currentUrl.equals(url);
    }
}
