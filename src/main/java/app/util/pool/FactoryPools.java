/*
 * Object pools that create a fresh instance whenever the backing pool is empty and reset each
 * instance on release. FactoryPool wraps any Pool with a Factory and a Resetter. It also flips the
 * release flag on Poolable objects, so use after release can be detected through ReleaseTracker.
 * List pools clear lists when they are returned.
 */
package app.util.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * One shared do-nothing resetter serves every type; noOpResetter casts it to the type needed.
     */
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    public static <T> Pool<List<T>> createListPool() {
        // A pool keeps at most 20 idle lists by default; more can still be created.
        final int defaultMaxPoolSize = 20;
        return createListPool(defaultMaxPoolSize);
    }

    public static <T> Pool<List<T>> createListPool(int maxSize) {
        return createPool(new SynchronizedPool<List<T>>(maxSize),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        // Clearing on release means every list handed out by acquire starts empty.
                        object.clear();
                    }
                });
    }

    /**
     * Poolable objects get the no-op resetter, so any state they keep between uses must be reset
     * by the caller.
     */
    public static <T extends Poolable> Pool<T> createPool(int size, Factory<T> factory) {
        return createPool(new SynchronizedPool<T>(size), factory);
    }

    public static <T extends Poolable> Pool<T> createPool(Pool<T> pool, Factory<T> factory) {
        return createPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    public static <T> Pool<T> createPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> noOpResetter() {
        // The unchecked cast cannot fail at use, because reset never touches its argument.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public interface Poolable {
        ReleaseTracker getStateTracker();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }

    private static final class FactoryPool<T> implements Pool<T> {
        private final Factory<T> factory;
        private final Resetter<T> resetter;
        private final Pool<T> pool;

        FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool never blocks: a new object is created instead, and maxSize only limits
            // how many idle objects are kept.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    // The message is built but not written anywhere.
                    String message = "Created new " + result.getClass();
                }
            }
            // Acquiring marks a Poolable as live, so checkNotReleased passes until it is released
            // again.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateTracker().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The object is marked released and reset even if pool.release then returns false
            // because the pool is full.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateTracker().setReleased(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
