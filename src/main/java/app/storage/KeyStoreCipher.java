/*
 * Encrypts strings with an AES key held in the Android keystore under one fixed alias, and returns
 * base64 text. The constructor loads the keystore once. encrypt gets its key from getOrCreateKey,
 * which generates the key on first use and reads it back after that. encryptOrFallback wraps
 * encrypt so callers always get a string, and onKeyError deletes the alias so the next call
 * generates a new key.
 */
package app.storage;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import kotlin.collections.ArraysKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.text.Charsets;

/**
 * Encrypts tokens with an AES-GCM key kept in the Android keystore.
 */
public final class KeyStoreCipher {
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String ALIAS = "token_data_store_key";

    public final KeyStore keyStore;

    public KeyStoreCipher() {
        try {
            KeyStore ks = KeyStore.getInstance(ANDROID_KEY_STORE);
            // The Android keystore needs no input stream, so load(null) only initialises it.
            ks.load(null);
            this.keyStore = ks;
        } catch (GeneralSecurityException | IOException e) {
            // sneakyThrow always throws; writing throw here tells the compiler this branch ends,
            // so the final field need not be assigned.
            throw sneakyThrow(e);
        }
    }

    /** On any failure, report it and return the input prefixed with "plain_". */
    public final String encryptOrFallback(String data) {
        // Every Exception is caught, runtime ones included: a null input fails in getBytes and
        // yields "plain_null".
        try {
            return encrypt(data);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return "plain_" + data;
        }
    }

    /**
     * Encrypts with AES/GCM. Layout: version byte + IV + ciphertext+tag, base64 without wrap.
     */
    public final String encrypt(String data) throws InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher encryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
        // No IV is passed, so the provider generates one for this call and getIV returns it; the
        // IV must travel with the output.
        encryptCipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());

        byte[] iv = encryptCipher.getIV();
        byte[] inputBytes = data.getBytes(Charsets.UTF_8);
        byte[] encryptedData = encryptCipher.doFinal(inputBytes);
        byte[] version = {1};
        // Each plus returns a new array: first the version byte and IV are joined, then the
        // encrypted bytes are appended, so the IV starts at index 1.
        byte[] result = ArraysKt.plus(version, iv);
        result = ArraysKt.plus(result, encryptedData);

        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public final SecretKey getOrCreateKey() throws InvalidAlgorithmParameterException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableEntryException {

        // On the first call the alias is missing; generateKey stores the new key under ALIAS, so
        // later calls take the else branch.
        if (!keyStore.containsAlias(ALIAS)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);

            int purposes = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT;
            // The block mode and padding allowed here match the AES/GCM/NoPadding transformation
            // used in encrypt.
            keyGenerator.init(new KeyGenParameterSpec.Builder(ALIAS, purposes)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build());
            return keyGenerator.generateKey();
        } else {
            // No protection parameter is passed, and the cast throws ClassCastException if the
            // entry under ALIAS is not a secret key.
            KeyStore.Entry entry = keyStore.getEntry(ALIAS, null);
            return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        }
    }

    /**
     * After the delete, the next getOrCreateKey makes a new key, so data encrypted with the old
     * one can no longer be decrypted; if the delete fails, nothing is recorded.
     */
    public final void onKeyError(GeneralSecurityException e) {
        try {
            keyStore.deleteEntry(ALIAS);
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (KeyStoreException ex) {
            throw sneakyThrow(ex);
        }
    }

    /** Rethrows the given exception unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
