/*
 * IllegalStateException type with a prebuilt shared instance that reports encrypted shared
 * preferences as not initialized.
 */
package app.spay;

public final class EncryptedPrefsNotInitializedException extends IllegalStateException {
    public static final EncryptedPrefsNotInitializedException notInitialized = new EncryptedPrefsNotInitializedException("EncryptedSharedPreferences is not initialized");

    public EncryptedPrefsNotInitializedException(String str) {
        super(str);
    }
}
