/*
 * Holds the trackId navigation argument of the track actions screen and reads it from a Bundle;
 * equality, hashing and the text form all depend only on trackId.
 */
package app.binding;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.errors.Failures;
import app.text.CharCodec;

import kotlin.jvm.JvmStatic;


public final class TrackActionsFragmentArgs implements NavArgs {
    public final String trackId;

    public TrackActionsFragmentArgs(String str) {
        this.trackId = str;
    }

    @JvmStatic
    public static final TrackActionsFragmentArgs fromBundle(Bundle bundle) {
        // A missing key and a null value each go to Failures.illegalArgument with their own
        // message; if that call returns, fromBundle returns null.
        if (NavArgBundles.hasKey(bundle, TrackActionsFragmentArgs.class, "trackId")) {
            String string = bundle.getString("trackId");
            if (string != null) {
                return new TrackActionsFragmentArgs(string);
            }
            Failures.illegalArgument("Argument \"trackId\" is marked as non-null but was passed a null value.");
        } else {
            Failures.illegalArgument("Required argument \"trackId\" is missing and does not have an android:defaultValue");
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackActionsFragmentArgs)) {
            return false;
        }
        // trackId must be non-null here: fromBundle ensures it, while a null passed to the public
        // constructor makes equals and hashCode throw NullPointerException.
        return this.trackId.equals(((TrackActionsFragmentArgs) obj).trackId);
    }

    @Override
    public final int hashCode() {
        return this.trackId.hashCode();
    }

    @Override
    public final String toString() {
        return CharCodec.concat("TrackActionsFragmentArgs(trackId=", this.trackId, ")");
    }
}
