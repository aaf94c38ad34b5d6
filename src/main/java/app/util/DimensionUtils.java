/*
 * Scales dp by the screen density and rounds to the nearest whole pixel. For example, 16 dp at
 * density 2.75 gives 44 px.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    /** Converts density-independent pixels to pixels on this context's screen. */
    public static int toPixels(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
