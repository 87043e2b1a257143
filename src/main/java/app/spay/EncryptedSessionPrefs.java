package app.spay;

import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

/**
 * Opens the session store's encrypted preferences (named by the store) with the store's master
 * key; throws when the master key could not be made, so that the store falls back to plain ones.
 */
public final class EncryptedSessionPrefs implements Function0<SharedPreferences> {
    private final SessionStore store;

    public EncryptedSessionPrefs(SessionStore store) {
        this.store = store;
    }

    @Override
    public SharedPreferences invoke() {
        Object key = this.store.store;
        ResultKt.throwOnFailure(key);
        try {
            return EncryptedSharedPreferences.create(this.store.context, this.store.getStoreName(), (MasterKey) key,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (java.security.GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
