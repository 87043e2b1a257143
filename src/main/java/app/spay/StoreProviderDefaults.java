package app.spay;

import android.content.Context;
import android.content.SharedPreferences;

import app.log.LoggerRegistry;

import kotlin.jvm.functions.Function0;

/**
 * The default {@link StoreProvider#getSharedPreferences}: the encrypted preferences the factory
 * opens; when they can't be opened (no master key, a keystore failure), the plain preferences of
 * the store's name with the given mode.
 */
public final class StoreProviderDefaults {

    private StoreProviderDefaults() {
    }

    public static SharedPreferences getSharedPreferences(StoreProvider provider, Context context, int flags, Function0 encryptedFactory) {
        try {
            return (SharedPreferences) encryptedFactory.invoke();
        } catch (Exception e) {
            LoggerRegistry.rootLogger.warn(e, "Encrypted preferences unavailable: " + provider.getStoreName());
            return context.getSharedPreferences(provider.getStoreName(), flags);
        }
    }
}
