package app.core.alarm.data;

import android.net.Uri;

/**
 * Uris for photo capture.
 */
public final class ImageUris {

    /** The output uri when no storage is mounted. */
    public static final Uri EMPTY_URI = Uri.EMPTY;

    private ImageUris() {
    }
}
