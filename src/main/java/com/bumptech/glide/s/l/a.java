package com.bumptech.glide.s.l;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates pools that build missing instances through a factory and reset instances on release.
 */
public final class a {

    /**
     * Resets an instance before it goes back into a pool.
     */
    public interface g_2<T> {

        void a(T object);
    }

    /**
     * Instance that is told whether it is currently in a pool.
     */
    public interface f_2 {

        c b();
    }

    /**
     * Creates new instances when a pool is empty.
     */
    public interface d_2<T> {

        T create();
    }

    // Resetter that leaves instances unchanged.
    private static final g_2<Object> a = new g_2<Object>() {

        @Override
        public void a(Object object) {}
    };

    /**
     * Types that implement f_2 get the no-op resetter, because their in-pool flag is already
     * switched inside e_2 on every acquire and release.
     */
    private static <T extends f_2> androidx.core.util.Pools.Pool<T> a(
            androidx.core.util.Pools.Pool<T> pool, d_2<T> factory) {
        return b(pool, factory, c());
    }

    private static <T> androidx.core.util.Pools.Pool<T> b(
            androidx.core.util.Pools.Pool<T> pool, d_2<T> factory, g_2<T> resetter) {
        return new e_2<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> g_2<T> c() {
        // This unchecked cast holds because the shared resetter never touches its argument. That
        // lets one instance serve every element type.
        return (g_2<T>) a;
    }

    public static <T extends f_2> androidx.core.util.Pools.Pool<T> d(int size, d_2<T> factory) {
        return a(new androidx.core.util.Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * Pool that creates instances when the wrapped pool is empty and resets them on release.
     */
    private static final class e_2<T> implements androidx.core.util.Pools.Pool<T> {
        private final d_2<T> a;
        private final g_2<T> b;
        private final androidx.core.util.Pools.Pool<T> c;

        e_2(androidx.core.util.Pools.Pool<T> pool, d_2<T> factory, g_2<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            // An empty wrapped pool returns null, and the factory then supplies a fresh instance.
            T result = c.acquire();
            if (result == null) {
                result = a.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The flag is cleared on every acquire, for pooled and newly created instances alike.
            if ((result instanceof f_2)) {
                ((f_2) result).b().b(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The instance is marked and reset before it is offered to the wrapped pool. This
            // happens even when that pool declines it, and the pool's answer is what gets
            // returned.
            if ((instance instanceof f_2)) {
                ((f_2) instance).b().b(true);
            }
            b.a(instance);
            return c.release(instance);
        }
    }

    public static <T> androidx.core.util.Pools.Pool<List<T>> e() {
        // By default a list pool holds up to 20 lists.
        return f(20 );
    }

    public static <T> androidx.core.util.Pools.Pool<List<T>> f(int size) {
        return b(
                new androidx.core.util.Pools.SynchronizedPool<List<T>>(size),
                new d_2<List<T>>() {

                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new g_2<List<T>>() {

                    @Override
                    public void a(List<T> object) {
                        // Lists are emptied on release, so an acquire never hands back old
                        // elements.
                        object.clear();
                    }
                });
    }
}
