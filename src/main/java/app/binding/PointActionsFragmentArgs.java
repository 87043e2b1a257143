/*
 * Typed navigation argument for the point actions screen, carrying one required pointId.
 * fromBundle checks and reads the bundle. equals, hashCode and toString all use only that id, so
 * two instances with the same id act as equal values.
 */
package app.binding;

import android.os.Bundle;

import kotlin.jvm.JvmStatic;
import app.errors.Failures;
import androidx.navigation.NavArgs;
import app.text.CharCodec;

public final class PointActionsFragmentArgs implements NavArgs {
    public final String pointId;

    public PointActionsFragmentArgs(String str) {
        this.pointId = str;
    }

    @JvmStatic
    public static final PointActionsFragmentArgs fromBundle(Bundle bundle) {
        // Two checks are needed: the key must be present and its value must be non-null. Each
        // failure goes through Failures.illegalArgument, and null is returned only if that call
        // returns.
        if (NavArgBundles.hasKey(bundle, PointActionsFragmentArgs.class, "pointId")) {
            String string = bundle.getString("pointId");
            if (string != null) {
                return new PointActionsFragmentArgs(string);
            }
            Failures.illegalArgument("Argument \"pointId\" is marked as non-null but was passed a null value.");
        } else {
            Failures.illegalArgument("Required argument \"pointId\" is missing and does not have an android:defaultValue");
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this != obj) {
            if (!(obj instanceof PointActionsFragmentArgs)) { return false; }
            PointActionsFragmentArgs other = (PointActionsFragmentArgs) obj;
            z = false;
            // Compares by string content and relies on pointId being non-null, as fromBundle
            // ensures.
            if (!this.pointId.equals(other.pointId)) { return false; }
            z = true;
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals because both use only pointId.
        return this.pointId.hashCode();
    }

    @Override
    public final String toString() {
        // The text is the class prefix, the id and a closing parenthesis joined by
        // CharCodec.concat.
        return CharCodec.concat("PointActionsFragmentArgs(pointId=", this.pointId, ")");
    }
}
