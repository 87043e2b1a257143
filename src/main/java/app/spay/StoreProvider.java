package app.spay;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

/**
 * A store of the payment SDK kept in preferences of its own name: the encrypted preferences that
 * {@code encryptedFactory} opens, or the plain ones of that name where encryption is unavailable
 * ({@link StoreProviderDefaults#getSharedPreferences}).
 */
public interface StoreProvider {

    /** The preferences file's name. */
    String getStoreName();

    SharedPreferences getSharedPreferences(Context context, int flags, Function0 encryptedFactory);
}
