/*
 * Exposes the shared ComposerDefaults singleton as a constant to every implementer.
 */
package app.ui2;

public interface ComposeDefaultsHolder {
    ComposerDefaults DEFAULTS = ComposerDefaults.INSTANCE;
}
