package app.util.pool;

import android.util.Log;

import d.i.m.e_2;
import d.i.m.g_2;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    public static <T> e_2<List<T>> createListPool() {
        final int defaultMaxPoolSize = 20;
        return createListPool(defaultMaxPoolSize);
    }

    public static <T> e_2<List<T>> createListPool(int maxSize) {
        return createPool(new g_2<List<T>>(maxSize),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        object.clear();
                    }
                });
    }

    public static <T extends Poolable> e_2<T> createPool(int size, Factory<T> factory) {
        return createPool(new g_2<T>(size), factory);
    }

    public static <T extends Poolable> e_2<T> createPool(e_2<T> pool, Factory<T> factory) {
        return createPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    public static <T> e_2<T> createPool(e_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> noOpResetter() {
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

    private static final class FactoryPool<T> implements e_2<T> {
        private final Factory<T> factory;
        private final Resetter<T> resetter;
        private final e_2<T> pool;

        FactoryPool(e_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T a() {
            T result = pool.a();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    // The message is built but not written anywhere.
                    String message = "Created new " + result.getClass();
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getStateTracker().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean a(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateTracker().setReleased(true);
            }
            resetter.reset(instance);
            return pool.a(instance);
        }
    }
}
