/*
 * Stand-in for the device's key store (stubs/): the "AndroidKeyStore" security provider that an Android
 * device installs and Robolectric, the host here, lacks. It keeps the keys in memory for the process, and
 * makes AES keys from a KeyGenParameterSpec as the device does, so that app.storage.KeyStoreCipher runs.
 * install() registers it; the start test calls it before the app starts, as the device would have.
 */
package stubs.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class AndroidKeyStoreProvider extends Provider {
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in of the device's key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Any key handed in is stored, whatever its class, whereas the device's store imports
            // a secret key only with protection parameters that say how it may be used.
            KEYS.put(alias, (SecretKey) key);
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            SecretKey key = KEYS.get(alias);
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Writing the store out does nothing here, whereas the device's store throws
         * UnsupportedOperationException on store.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public boolean engineEntryInstanceOf(String alias, Class<? extends KeyStore.Entry> entryClass) {
            return KEYS.containsKey(alias) && entryClass.isAssignableFrom(KeyStore.SecretKeyEntry.class);
        }
    }

    /** Makes an AES key of the spec's size and keeps it under the spec's alias. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException(); }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException(); }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            this.spec = (KeyGenParameterSpec) params;
            this.random = random;
        }
        @Override protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                // Only the spec's size and alias are used: its purposes, block modes, paddings and
                // user-authentication rules are not enforced, unlike the device, which refuses
                // cipher use outside them.
                aes.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256, random != null ? random : new SecureRandom());
                // The SunJCE key's bytes stay readable through getEncoded, while a device key
                // returns null there.
                SecretKey key = aes.generateKey();
                KEYS.put(spec.getKeystoreAlias(), key);
                return key;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
