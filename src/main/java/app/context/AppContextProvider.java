/*
 * Returns the context it was built with when invoked, ignoring both arguments; kind 0 casts it to
 * Application first.
 */
package app.context;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.functions.Function2;

public final class AppContextProvider implements Function2 {
    public final int kind;
    public final Context context;

    public AppContextProvider(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if kind 0 was built with a context that is
                // not an Application.
                return (Application) this.context;
            default:
                return this.context;
        }
    }
}
