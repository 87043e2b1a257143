/*
 * Navigation directions to the Apple sign-in screen with a single isAccountUnion flag, which
 * getArguments writes and which equals and hashCode compare.
 */
package signin;

import android.os.Bundle;

import app.common.StringConcat;

import androidx.navigation.NavDirections;

import ru.obtavia.R;

public final class ActionSignInStartToSignInApple implements NavDirections {
    public final boolean isAccountUnion;

    public ActionSignInStartToSignInApple(boolean isAccountUnion) {
        this.isAccountUnion = isAccountUnion;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Same key SignInAppleFragmentArgs.fromBundle reads; without it, the receiving side
        // defaults to false.
        bundle.putBoolean("isAccountUnion", this.isAccountUnion);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_signInStartFragment_to_signInAppleFragment;
    }

    public final boolean equals(Object obj) {
        // Equal only when the other object is the same class with the same flag.
        return this == obj || ((obj instanceof ActionSignInStartToSignInApple) && this.isAccountUnion == ((ActionSignInStartToSignInApple) obj).isAccountUnion);
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isAccountUnion);
    }

    public final String toString() {
        return StringConcat.appendBool("ActionSignInStartFragmentToSignInAppleFragment(isAccountUnion=", ")", this.isAccountUnion);
    }
}
