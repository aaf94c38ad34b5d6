// Stand-in for ExoPlayer's com.google.android.exoplayer2.ExoPlayerFactory.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /**
     * The track selector is ignored here, unlike ExoPlayer's factory.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }
}
