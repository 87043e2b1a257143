/*
 * Navigation arguments for an image dialog, carrying one required preview string. fromBundle reads
 * it from a Bundle, and equals, hashCode and toString all derive from preview alone.
 */
package ui.dialogs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import app.common.NavArgsBundle;

public final class ImageDialogArgs implements NavArgs {
    public final String preview;

    public ImageDialogArgs(final String preview) {
        this.preview = preview;
    }

    @JvmStatic
    public static final ImageDialogArgs fromBundle(final Bundle bundle) {
        // Only a key that is present and holds a non-null string yields args; every other bundle
        // goes to NavArgsBundle.illegalArgument.
        if (NavArgsBundle.has(bundle, ImageDialogArgs.class, "preview")) {
            final String previewStr = bundle.getString("preview");

            if (previewStr != null)
                return new ImageDialogArgs(previewStr);

            // Key present but null is reported apart from an absent key; both throw IllegalArgumentException.
            NavArgsBundle.illegalArgument("Argument \"preview\" is marked as non-null but was passed a null value.");
            return null;
        }

        NavArgsBundle.illegalArgument("Required argument \"preview\" is missing and does not have an android:defaultValue");
        return null;
    }

    @Override
    public final boolean equals(final Object that) {
        // Identity short-circuits. Otherwise, another ImageDialogArgs with an equal preview counts
        // as equal, which stays consistent with hashCode.
        if (this != that) {
            if (that instanceof ImageDialogArgs && preview.equals(((ImageDialogArgs)that).preview))
                return true;
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return preview.hashCode();
    }

    @Override
    public final String toString() {
        return "ImageDialogArgs(preview=" + preview + ")";
    }
}
