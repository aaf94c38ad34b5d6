/*
 * Logging calls with zero to three arguments all discard their input and have no effect.
 */
package app.util.pool;

public final class Logs {
    public static void log(String message) {
        // no-op
    }

    public static void log(String message, Object arg1, Object arg2, Object arg3) {
        // no-op
    }

    public static void log(String message, Object arg1) {
        // no-op
    }

    public static void log() {
        // no-op
    }
}
