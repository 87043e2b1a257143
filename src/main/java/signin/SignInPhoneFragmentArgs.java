/*
 * Carries the single isAccountUnion navigation argument for the phone sign-in screen, reads it
 * from a Bundle, and compares, hashes and prints instances by that flag alone.
 */
package signin;

import android.os.Bundle;

import kotlin.jvm.JvmStatic;

import androidx.navigation.NavArgs;

import app.common.StringConcat;

import app.common.NavArgsBundle;

public final class SignInPhoneFragmentArgs implements NavArgs {
    public final boolean isAccountUnion;

    public SignInPhoneFragmentArgs(boolean isAccountUnion) {
        this.isAccountUnion = isAccountUnion;
    }

    @JvmStatic
    public static final SignInPhoneFragmentArgs fromBundle(Bundle bundle) {
        boolean isAccountUnion;
        // A bundle without the key yields false rather than failing.
        if (NavArgsBundle.has(bundle, SignInPhoneFragmentArgs.class, "isAccountUnion")) {
            isAccountUnion = bundle.getBoolean("isAccountUnion");
        } else {
            isAccountUnion = false;
        }
        return new SignInPhoneFragmentArgs(isAccountUnion);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignInPhoneFragmentArgs) || this.isAccountUnion != ((SignInPhoneFragmentArgs) obj).isAccountUnion) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal instances share a hash, because the hash depends only on the flag.
        return Boolean.hashCode(this.isAccountUnion);
    }

    @Override
    public final String toString() {
        // Places the flag between the "SignInPhoneFragmentArgs(isAccountUnion=" prefix and the ")"
        // suffix.
        return StringConcat.appendBool("SignInPhoneFragmentArgs(isAccountUnion=", ")", this.isAccountUnion);
    }
}
