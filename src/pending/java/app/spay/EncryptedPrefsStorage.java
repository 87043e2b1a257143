/*
 * Preference store backed by encrypted shared preferences in the file SPAY_ENCRYPTED_DATA.
 * createEncryptedPrefs builds a master key through buildMasterKeySpec, opens the encrypted file,
 * and stores the result in prefs. Until that succeeds, prefs is null, contains answers false and
 * getPreferences returns null. readValue and writeValue go through PaymentUtils helpers with this
 * store.
 */
package app.spay;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.GeneralSecurityException;

import app.log.LoggerRegistry;
import app.log.TaggedLogger;
import kotlin.Result;
import kotlin.Unit;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

public final class EncryptedPrefsStorage implements PreferencesStore {
    public SharedPreferences prefs;
    /**
     * Counts attempts made by createEncryptedPrefs; this class only ever increases it.
     */
    public int retryCount;
    public final Context context;

    public EncryptedPrefsStorage(Context context) {
        this.context = context;
    }

    @Override
    public final boolean contains(String str) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.contains(str);
        }
        return false;
    }

    public final MasterKey buildMasterKeySpec() throws IOException, GeneralSecurityException {
        // Purposes 3 = encrypt | decrypt.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
                .setKeySize(256)
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .setUserAuthenticationRequired(false)
                .build();
        MasterKey.Builder keyBuilder = new MasterKey.Builder(this.context);
        String alias = (String) keyBuilder.c;
        // The spec is accepted only when the builder's b field is 0 and its alias string equals
        // the spec's alias. Otherwise the error is logged and null is returned.
        if (keyBuilder.b == 0) {
            if (alias.equals(spec.getKeystoreAlias())) {
                keyBuilder.d = spec;
                return keyBuilder.build();
            }
            app.diagnostics.Logger.illegalArgument(com.google.android.gms.internal.measurement.a_2.p(
                    "KeyGenParamSpec's key alias does not match provided alias (", alias, " vs "), spec.getKeystoreAlias());
            return null;
        }
        app.failures.Logger.raise("KeyGenParamSpec set after setting a KeyScheme");
        return null;
    }

    public final void dropSavedData() {
        try {
            // Mode 0 is private mode. Clearing this file empties the data the encrypted
            // preferences read, and apply writes the change in the background.
            SharedPreferences.Editor editor = this.context.getSharedPreferences("SPAY_ENCRYPTED_DATA", 0).edit();
            editor.clear();
            editor.apply();
        } catch (Exception e) {
            // Failures are only logged under the ENCRYPT SP tag, so a failed wipe does not stop
            // the retries.
            TaggedLogger logger = LoggerRegistry.RootLogger;
            logger.tag("ENCRYPT SP");
            StringBuilder sb = new StringBuilder("Exception on ");
            sb.append("dropSavedData()");
            sb.append(": ");
            sb.append(e);
            logger.log(sb.toString());
        }
    }

    // Retries until the encrypted preferences open or the tenth attempt fails; stored data is dropped after every failure.
    public final void createEncryptedPrefs() {
        Unit unit;
        int i = this.retryCount + 1;
        this.retryCount = i;
        // On the tenth attempt prefs is cleared first, so if that try also fails the store is left
        // closed.
        if (10 == i) {
            this.prefs = null;
        }
        Object obj;
        try {
            obj = EncryptedSharedPreferences.create(this.context, "SPAY_ENCRYPTED_DATA", buildMasterKeySpec(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Throwable th) {
            // Any Throwable, including one from building the key, counts as a failed attempt.
            obj = new Result.Failure(th);
        }
        boolean z = obj instanceof Result.Failure;
        if (z) {
            dropSavedData();
        }
        if (z) {
            obj = null;
        }
        if (obj != null) {
            this.prefs = (SharedPreferences) obj;
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // Trace from retryCount 0: attempts 1 to 9 each fail, drop the data and recurse, then
        // attempt 10 fails and stops with prefs null. A success on any attempt ends the recursion
        // with prefs set.
        if (unit == null && i < 10) {
            createEncryptedPrefs();
        }
    }

    @Override
    public final Object readValue(String str, String str2) {
        return PaymentUtils.getPrefString(this, str, str2);
    }

    @Override
    public final SharedPreferences getPreferences() {
        return this.prefs;
    }

    @Override
    public final void writeValue(String str, String str2) {
        PaymentUtils.putPrefString(this, str, str2);
    }
}
