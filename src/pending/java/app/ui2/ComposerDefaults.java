/*
 * Singleton whose DEFAULT_VALUE constant refers to ComposeLayout.DEFAULT for shared default use.
 */
package app.ui2;

import app.ui5.ComposeLayout;

public final class ComposerDefaults {
    public static final ComposerDefaults INSTANCE = new ComposerDefaults();

    public static final ComposeLayout DEFAULT_VALUE = ComposeLayout.DEFAULT;

}
