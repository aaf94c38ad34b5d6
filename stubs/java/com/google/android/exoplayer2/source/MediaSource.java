// Stand-in for ExoPlayer's com.google.android.exoplayer2.source.MediaSource: the media a player prepares.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /** Where the media is; SimpleExoPlayer hands it to MediaPlayer. */
    Uri getUri();
}
