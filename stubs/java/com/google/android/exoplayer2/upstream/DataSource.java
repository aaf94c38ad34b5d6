// Stand-in for ExoPlayer's com.google.android.exoplayer2.upstream.DataSource: holds the factory type media sources take.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
