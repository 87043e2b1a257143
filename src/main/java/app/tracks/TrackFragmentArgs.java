/*
 * Typed navigation arguments for the track screen, holding one required, non-null track id read
 * from the "argTrackId" Bundle key. Equality and hashing use only that id.
 */
package app.tracks;

import android.os.Bundle;

import kotlin.jvm.JvmStatic;
import app.common.NavArgsBundle;
import androidx.navigation.NavArgs;

public final class TrackFragmentArgs implements NavArgs {
    public final String trackId;

    public TrackFragmentArgs(String str) {
        this.trackId = str;
    }

    @JvmStatic
    public static final TrackFragmentArgs fromBundle(Bundle bundle) {
        // A missing key and a key holding null both throw IllegalArgumentException, each with its
        // own message, so an instance built here always has a non-null trackId.
        if (NavArgsBundle.has(bundle, TrackFragmentArgs.class, "argTrackId")) {
            String string = bundle.getString("argTrackId");
            if (string != null) {
                return new TrackFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"argTrackId\" is marked as non-null but was passed a null value.");
        } else {
            throw new IllegalArgumentException("Required argument \"argTrackId\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TrackFragmentArgs) {
                TrackFragmentArgs trackFragmentArgs = (TrackFragmentArgs) obj;
                if (this.trackId.equals(trackFragmentArgs.trackId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This matches equals, which compares trackId by value, so equal arguments share a hash.
        return this.trackId.hashCode();
    }

    @Override
    public final String toString() {
        return "TrackFragmentArgs(argTrackId=" + this.trackId + ")";
    }
}
