/*
 * Navigation arguments for the Google OAuth screen. fromBundle rebuilds them from a Bundle with a
 * default for each missing key, and instances compare by value.
 */
package signin;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import app.common.NavArgsBundle;

public final class OAuthGoogleFragmentArgs implements NavArgs {
    public final boolean isAccountUnion;
    public final boolean isSignIn;

    public OAuthGoogleFragmentArgs(boolean isSignIn, boolean isAccountUnion) {
        this.isSignIn = isSignIn;
        this.isAccountUnion = isAccountUnion;
    }

    @JvmStatic
    public static final OAuthGoogleFragmentArgs fromBundle(Bundle bundle) {
        boolean isSignIn;
        // A missing isSignIn defaults to true and a missing isAccountUnion to false. An empty
        // bundle gives (true, false); a bundle holding only isAccountUnion = true gives (true,
        // true).
        if (NavArgsBundle.has(bundle, OAuthGoogleFragmentArgs.class, "isSignIn")) {
            isSignIn = bundle.getBoolean("isSignIn");
        } else {
            isSignIn = true;
        }
        // Checked with containsKey directly, unlike isSignIn, which goes through
        // NavArgsBundle.has.
        boolean isAccountUnion = bundle.containsKey("isAccountUnion") ? bundle.getBoolean("isAccountUnion") : false;
        return new OAuthGoogleFragmentArgs(isSignIn, isAccountUnion);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OAuthGoogleFragmentArgs)) {
                return false;
            }
            OAuthGoogleFragmentArgs oAuthGoogleFragmentArgs = (OAuthGoogleFragmentArgs) obj;
            if (this.isSignIn != oAuthGoogleFragmentArgs.isSignIn) {
                return false;
            }
            boolean accountUnion = this.isAccountUnion;
            boolean otherAccountUnion = oAuthGoogleFragmentArgs.isAccountUnion;
            return accountUnion == otherAccountUnion;
        }
        return true;
    }

    public final int hashCode() {
        // Same formula as ActionSignInStartToAuthGoogle, 31 * hash(isSignIn) +
        // hash(isAccountUnion), so equal flag pairs hash alike in both classes.
        int iHashCode = Boolean.hashCode(this.isSignIn) * 31;
        return Boolean.hashCode(this.isAccountUnion) + iHashCode;
    }

    public final String toString() {
        return "OAuthGoogleFragmentArgs(isSignIn=" + this.isSignIn + ", isAccountUnion=" + this.isAccountUnion + ")";
    }
}
