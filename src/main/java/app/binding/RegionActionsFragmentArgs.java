/*
 * Carries the single required region id for the region actions fragment, rebuilt from a navigation
 * Bundle; equality, hashing and the text form rely on that id only.
 */
package app.binding;

import android.os.Bundle;

import app.errors.Failures;
import app.text.CharCodec;

import kotlin.jvm.JvmStatic;

public final class RegionActionsFragmentArgs implements androidx.navigation.NavArgs
{
    @JvmStatic
    public static final RegionActionsFragmentArgs fromBundle(Bundle bundle) {
        // Both a null value under the key and an absent key go to Failures.illegalArgument, each
        // with its own message; null is returned only if that call returns.
        if (NavArgBundles.hasKey(bundle, RegionActionsFragmentArgs.class, "regionId")) {
            String string = bundle.getString("regionId");
            if (string != null) {
                return new RegionActionsFragmentArgs(string);
            }
            Failures.illegalArgument("Argument \"regionId\" is marked as non-null but was passed a null value.");
        } else {
            Failures.illegalArgument("Required argument \"regionId\" is missing and does not have an android:defaultValue");
        }
        return null;
    }

    @Override
    public boolean equals(Object object) {
        // True for the same instance, or for another RegionActionsFragmentArgs holding an equal
        // regionId; false for any other type.
        boolean b = true;
        if (this != object) {
            if (!(object instanceof RegionActionsFragmentArgs)) {
                b = false;
            } else if (!this.regionId.equals(((RegionActionsFragmentArgs) object).regionId)) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public int hashCode() {

        // Hashing only regionId matches equals, so two args with the same id hash alike.
        return this.regionId.hashCode();
    }

    @Override
    public String toString() {

        return CharCodec.concat("RegionActionsFragmentArgs(regionId=", this.regionId, ")");
    }

    public final String regionId;

    public RegionActionsFragmentArgs(String regionId) {

        this.regionId = regionId;
    }

}
