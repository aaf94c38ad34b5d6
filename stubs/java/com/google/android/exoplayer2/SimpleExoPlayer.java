// Stand-in for ExoPlayer's com.google.android.exoplayer2.SimpleExoPlayer: playback is handed to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;

public class SimpleExoPlayer implements Player {
    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    /** This stand-in reports no events, so listeners are not kept. */
    public void addListener(Player.EventListener listener) {
    }

    /** Loads the source in the background; it starts once loaded if play-when-ready is set. */
    public void prepare(MediaSource source) {
        stop();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(context, source.getUri());
        } catch (IOException e) {
            player.release();
            return;
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
        });
        mediaPlayer = player;
        player.prepareAsync();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
    }

    /** Ends playback and drops the source; prepare must be called again to play. */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
