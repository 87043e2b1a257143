/*
 * Typed navigation argument for the scheme action screen, holding one required schemeId.
 * fromBundle checks and reads it from a bundle. Equality, hashing and the text form are all built
 * from that single id, so instances with equal ids are interchangeable.
 */
package app.binding;

import android.os.Bundle;

import kotlin.jvm.JvmStatic;
import app.errors.Failures;
import androidx.navigation.NavArgs;
import app.text.CharCodec;

public final class SchemeActionFragmentArgs implements NavArgs {
    public final String schemeId;

    public SchemeActionFragmentArgs(String str) {
        this.schemeId = str;
    }

    @JvmStatic
    public static final SchemeActionFragmentArgs fromBundle(Bundle bundle) {
        // The key has to exist and map to a non-null string; a missing key and a null value each
        // produce their own message through Failures.illegalArgument.
        if (NavArgBundles.hasKey(bundle, SchemeActionFragmentArgs.class, "schemeId")) {
            String string = bundle.getString("schemeId");
            if (string != null) {
                return new SchemeActionFragmentArgs(string);
            }
            Failures.illegalArgument("Argument \"schemeId\" is marked as non-null but was passed a null value.");
        } else {
            Failures.illegalArgument("Required argument \"schemeId\" is missing and does not have an android:defaultValue");
        }
        // Reached only if Failures.illegalArgument returns.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this != obj) {
            if (!(obj instanceof SchemeActionFragmentArgs)) { return false; }
            SchemeActionFragmentArgs other = (SchemeActionFragmentArgs) obj;
            z = false;
            // Compares ids by content, assuming schemeId is non-null, which fromBundle guarantees.
            if (!this.schemeId.equals(other.schemeId)) { return false; }
            z = true;
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Matches equals, since both depend only on schemeId.
        return this.schemeId.hashCode();
    }

    @Override
    public final String toString() {
        return CharCodec.concat("SchemeActionFragmentArgs(schemeId=", this.schemeId, ")");
    }
}
