/*
 * Carries the folder dialog's one required argument, a folder id, and rebuilds it from a
 * navigation Bundle in fromBundle. Equality, hash and text form all come from that single string.
 */
package app.dispatch3;

import android.os.Bundle;

import kotlin.jvm.JvmStatic;

import app.common.NavArgsBundle;

import androidx.navigation.NavArgs;

import app.text.CharCodec;



public final class FolderDialogArgs implements NavArgs {
    public final String folderId;

    public FolderDialogArgs(String folderId) {
        this.folderId = folderId;
    }

    @JvmStatic
    public static final FolderDialogArgs fromBundle(Bundle bundle) {
        // When the argument is missing, IllegalArgumentException is thrown.
        if (NavArgsBundle.has(bundle, FolderDialogArgs.class, "folderId")) {
            // The key is read only after NavArgsBundle.has confirms it for this class, so a key
            // that is present but holds null gets the non-null error rather than the
            // missing-argument one.
            String string = bundle.getString("folderId");
            if (string != null) {
                return new FolderDialogArgs(string);
            }
            NavArgsBundle.illegalArgument("Argument \"folderId\" is marked as non-null but was passed a null value.");
            return null;
        }
        NavArgsBundle.illegalArgument("Required argument \"folderId\" is missing and does not have an android:defaultValue");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two instances with the same id are equal and hash alike. folderId is dereferenced
            // without a check, and fromBundle never passes it null.
            return (obj instanceof FolderDialogArgs) && this.folderId.equals(((FolderDialogArgs) obj).folderId);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.folderId.hashCode();
    }

    @Override
    public final String toString() {
        return CharCodec.concat("FolderDialogArgs(folderId=", this.folderId, ")");
    }
}
