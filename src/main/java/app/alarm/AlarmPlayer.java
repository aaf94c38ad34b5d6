package app.alarm;

import android.content.Context;
import android.media.Ringtone;
import android.net.Uri;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import e.e.b.a.b1.d_2;
import e.e.b.a.g0;
import e.e.b.a.p0;
import e.e.b.a.t;

public class AlarmPlayer implements g0.b{

    private static final AlarmPlayer instance = new AlarmPlayer();


    private Context context;
    private p0 player;
    private HlsMediaSource.Factory mediaSourceFactory;
    private String currentUrl;
    private Ringtone ringtone;


    public static class Config {
        private final Context context;

        public Config(Context context, String source) {
            this.context = context.getApplicationContext();
        }

        public Config withSource(String url) {
            return this;
        }

        public void start() {
            AlarmPlayer.start(this);
        }
    }

    public static void start(Config config) {
        instance.initialize(config);
    }

    private void initialize(Config config) {
        this.context = config.context;
        d_2 trackSelector = new d_2();
        this.player = t.a(this.context, trackSelector);
        this.player.a(this);
    }

    public Context getContext() {
        return this.context;
    }

    public void stopPlayback() {
        if (isPlaying()) {
            ringtone.stop();
        }
        reset();
    }

    public void reset() {
        player.h();
        this.currentUrl = null;
    }

    public boolean isPlaying() {
        return ringtone != null && ringtone != null && ringtone.isPlaying();
    }

    public void playRingtone(Ringtone ringtone) {
        if (!ringtone.isPlaying()) {
            this.stopPlayback();
            ringtone.play();
        }
        this.ringtone = ringtone;
    }

    public void prepare(String url) {
        this.stopPlayback();
        HlsMediaSource source = mediaSourceFactory.createMediaSource(Uri.parse(url));
        player.a(source);
        player.b(true);
        this.currentUrl = url;
    }

    public void prepareAndPlay(String url, e.e.b.a.s0.i_2 source) {
        player.h();
        player.a(source);
        prepare(url);
    }

    public boolean isCurrentUrl(String url) {
        return currentUrl != null && currentUrl.equals(url);
    }
}
