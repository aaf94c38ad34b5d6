/*
 * Flag tracking whether a pooled object has been released. checkNotReleased throws
 * IllegalStateException while the flag is set.
 */
package app.util.pool;

public abstract class ReleaseTracker {
    ReleaseTracker() {
    }

    public static ReleaseTracker create() {
        return new Impl();
    }

    public abstract void checkNotReleased();

    public abstract void setReleased(boolean release);

    private static class Impl extends ReleaseTracker {
        /**
         * volatile, so a release marked on one thread is seen by checkNotReleased on another.
         */
        private volatile boolean released;

        @Override
        public void setReleased(boolean release) {
            released = release;
        }

        @Override
        public void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
