/*
 * A single Factory class whose get result depends on the tag given at construction: 0 wraps the
 * map from a MapFactory in a MapBackedFactory, 1 returns the held instance, 2 fetches the qu entry
 * from a SessionStore, 3 builds an nn_2 from Dependencies and a new b_2, 4 makes an
 * IndexedProvider(2) without using the source, 5 builds a kd_2 over a MapHolder map, and any other
 * tag builds an f_2 over SharedPreferences. The source must match the type its tag expects, or get
 * throws ClassCastException.
 */
package app.device;

import android.content.SharedPreferences;

import java.util.Map;

import inject.MapFactory;
import inject.MapHolder;
import dagger.internal.Factory;
import app.spay.kd_2;
import app.spay.nn_2;
import app.spay.qu;
import app.spay.SessionStore;
import androidx.viewbinding.ViewBindings;

public final class ProviderFactory implements Factory {
    public final int type;
    public final Object source;

    public ProviderFactory(Object src, int tag) {
        this.type = tag;
        this.source = src;
    }

    public static ProviderFactory of(Object value) {
        // Null is rejected up front, so get with tag 1 never returns null.
        Preconditions.checkNotNull(value, "instance cannot be null");
        return new ProviderFactory(value, 1);
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                Map raw = (Map) ((MapFactory) this.source).get();
                return new MapBackedFactory(raw);
            case 1:
                return this.source;
            case 2:
                Object store = ((SessionStore) ((npi.spay.z1_2) this.source).get()).get(qu.class);
                // getClass throws NullPointerException when the store returns no qu entry, so this
                // branch never returns null.
                store.getClass();
                return (qu) store;
            case 3:
                Dependencies deps = (Dependencies) ((npi.spay.w0_2) this.source).get();
                com.google.android.material.bottomsheet.b_2 opts = new com.google.android.material.bottomsheet.b_2();
                return new nn_2(deps, opts);
            case 4:
                return new IndexedProvider(2);
            case 5:
                Map handlers = (Map) ((MapHolder) this.source).map;
                return new kd_2(handlers);
            default:
                SharedPreferences sp = (SharedPreferences) ((ru.evtatia.sdk.kassa.payments.di.module.a_2) this.source).get();
                return new ru.evtatia.sdk.kassa.payments.secure.f_2(sp);
        }
    }
}
