// Stand-in for ExoPlayer's com.google.android.exoplayer2.trackselection.DefaultTrackSelector: MediaPlayer picks its own tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector() {
    }
}
