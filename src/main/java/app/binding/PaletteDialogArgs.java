/*
 * Carries the single required palette id passed to the palette dialog through navigation, rebuilt
 * from a Bundle by fromBundle; equality, hashing and the text form all depend on that id alone.
 */
package app.binding;

import android.os.Bundle;

import app.errors.Failures;
import app.text.CharCodec;

import kotlin.jvm.JvmStatic;

public final class PaletteDialogArgs implements androidx.navigation.NavArgs
{

    @Override
    public boolean equals(Object object) {
        // Same instance gives true at once; otherwise the result is true only for another
        // PaletteDialogArgs whose paletteId is equal.
        boolean b = true;
        if (this != object) {
            if (!(object instanceof PaletteDialogArgs)) {
                b = false;
            } else if (!this.paletteId.equals(((PaletteDialogArgs) object).paletteId)) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public int hashCode() {
        return this.paletteId.hashCode();
    }

    @Override
    public String toString() {
        return CharCodec.concat("PaletteDialogArgs(paletteId=", this.paletteId, ")");
    }

    public final String paletteId;

    public PaletteDialogArgs(String str) {

        this.paletteId = str;
    }

    /**
     * A key that is present but holds null and a key that is absent both go to
     * Failures.illegalArgument with different messages; the final return null is reached only if
     * that call returns.
     */
    @JvmStatic
    public static final PaletteDialogArgs fromBundle(Bundle bundle) {
        if (NavArgBundles.hasKey(bundle, PaletteDialogArgs.class, "paletteId")) {
            String string = bundle.getString("paletteId");
            if (string != null) {
                return new PaletteDialogArgs(string);
            }
            Failures.illegalArgument("Argument \"paletteId\" is marked as non-null but was passed a null value.");
        } else {
            Failures.illegalArgument("Required argument \"paletteId\" is missing and does not have an android:defaultValue");
        }
        return null;
    }
}
