/*
 * Navigation arguments for the Google sign-in screen, holding one isAccountUnion flag. fromBundle
 * reads it from a Bundle, and instances compare by value.
 */
package signin;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import app.common.NavArgsBundle;

import app.common.StringConcat;

public final class SignInGoogleFragmentArgs implements NavArgs {
    public final boolean isAccountUnion;

    public SignInGoogleFragmentArgs(boolean isAccountUnion) {
        this.isAccountUnion = isAccountUnion;
    }

    @JvmStatic
    public static final SignInGoogleFragmentArgs fromBundle(Bundle bundle) {
        boolean isAccountUnion;
        // A missing key yields false, so an empty bundle gives isAccountUnion = false;
        // ActionSignInStartToSignInGoogle writes this key.
        if (NavArgsBundle.has(bundle, SignInGoogleFragmentArgs.class, "isAccountUnion")) {
            isAccountUnion = bundle.getBoolean("isAccountUnion");
        } else {
            isAccountUnion = false;
        }
        return new SignInGoogleFragmentArgs(isAccountUnion);
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SignInGoogleFragmentArgs) && this.isAccountUnion == ((SignInGoogleFragmentArgs) obj).isAccountUnion);
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isAccountUnion);
    }

    public final String toString() {
        return StringConcat.appendBool("SignInGoogleFragmentArgs(isAccountUnion=", ")", this.isAccountUnion);
    }
}
