package app.spay;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;

public final class SessionStore implements StoreProvider {

    public final sf.o_2 dispatcher;
    public final Object store;
    public final Context context;
    public final SharedPreferences preferences;

    @Override
    public final String getStoreName() {
        return "session_store";
    }

    public SessionStore(Context context) {
        this.context = context;
        Object result;
        try {
            androidx.appcompat.widget.c0_2 builder = new androidx.appcompat.widget.c0_2(context);
            builder.r();
            result = builder.d();
        } catch (Throwable t) {
            result = new sf.l_2(t);
        }
        this.store = result;
        this.preferences = StoreProviderDefaults.getSharedPreferences(this, this.context, 0, new c2.i0_2(this, 15));
        this.dispatcher = new sf.o_2(DispatcherProvider.INSTANCE);
    }

    @Override
    public final SharedPreferences getSharedPreferences(Context context, int flags, Function0 onFileCreated) {
        return StoreProviderDefaults.getSharedPreferences(this, context, flags, onFileCreated);
    }
}
