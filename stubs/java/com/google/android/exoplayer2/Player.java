// Stand-in for ExoPlayer's com.google.android.exoplayer2.Player: holds the listener type callers implement.
package com.google.android.exoplayer2;

public interface Player {
    /** Callers override nothing; this stand-in reports no events. */
    interface EventListener {
    }
}
