/*
 * Navigation arguments for the Apple sign-in screen, holding one isAccountUnion flag. fromBundle
 * reads it from a Bundle, and instances compare by value.
 */
package signin;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import app.common.NavArgsBundle;

import app.common.StringConcat;

public final class SignInAppleFragmentArgs implements NavArgs {
    public final boolean isAccountUnion;

    public SignInAppleFragmentArgs(boolean isAccountUnion) {
        this.isAccountUnion = isAccountUnion;
    }

    @JvmStatic
    public static final SignInAppleFragmentArgs fromBundle(Bundle bundle) {
        boolean isAccountUnion;
        // A missing key yields false, so an empty bundle gives isAccountUnion = false;
        // SignInStartClickListener writes false under this key for the Apple route.
        if (NavArgsBundle.has(bundle, SignInAppleFragmentArgs.class, "isAccountUnion")) {
            isAccountUnion = bundle.getBoolean("isAccountUnion");
        } else {
            isAccountUnion = false;
        }
        return new SignInAppleFragmentArgs(isAccountUnion);
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SignInAppleFragmentArgs) && this.isAccountUnion == ((SignInAppleFragmentArgs) obj).isAccountUnion);
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isAccountUnion);
    }

    public final String toString() {
        return StringConcat.appendBool("SignInAppleFragmentArgs(isAccountUnion=", ")", this.isAccountUnion);
    }
}
