/*
 * Provides the session_store preferences. The constructor first tries to build an AES256-GCM
 * MasterKey and keeps either the key or a Result.Failure in store. It then opens the preferences
 * through StoreProviderDefaults, passing an EncryptedSessionPrefs callback built on this object.
 */
package app.spay;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import androidx.security.crypto.MasterKey;
import kotlin.Result;

public final class SessionStore implements StoreProvider {

    public final kotlin.Lazy dispatcher;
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
            MasterKey.Builder builder = new MasterKey.Builder(context);
            builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            result = builder.build();
        } catch (Throwable t) {
            // The key error is captured rather than thrown, so a failed key build does not abort
            // construction, and store may then hold a failure instead of a MasterKey.
            result = new Result.Failure(t);
        }
        this.store = result;
        this.preferences = StoreProviderDefaults.getSharedPreferences(this, this.context, 0, new EncryptedSessionPrefs(this));
        this.dispatcher = kotlin.LazyKt.lazy(DispatcherProvider.INSTANCE);
    }

    @Override
    public final SharedPreferences getSharedPreferences(Context context, int flags, Function0 onFileCreated) {
        return StoreProviderDefaults.getSharedPreferences(this, context, flags, onFileCreated);
    }
}
