/*
 * Navigation directions to the phone sign-in screen with a single isAccountUnion flag, which
 * getArguments writes and which equals and hashCode compare.
 */
package signin;

import android.os.Bundle;

import app.common.StringConcat;

import androidx.navigation.NavDirections;

import ru.obtavia.R;

public final class ActionSignInStartToSignInPhone implements NavDirections {
    public final boolean isAccountUnion;

    public ActionSignInStartToSignInPhone(boolean isAccountUnion) {
        this.isAccountUnion = isAccountUnion;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAccountUnion", this.isAccountUnion);
        return bundle;
    }

    @Override
    public final int getActionId() {
        // SignInStartClickListener hands these directions to
        // ViewUtils.navigateIfDestinationExists, which receives this action id.
        return R.id.action_signInStartFragment_to_signInPhoneFragment;
    }

    public final boolean equals(Object obj) {
        // Equal only when the other object is the same class with the same flag.
        return this == obj || ((obj instanceof ActionSignInStartToSignInPhone) && this.isAccountUnion == ((ActionSignInStartToSignInPhone) obj).isAccountUnion);
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isAccountUnion);
    }

    public final String toString() {
        return StringConcat.appendBool("ActionSignInStartFragmentToSignInPhoneFragment(isAccountUnion=", ")", this.isAccountUnion);
    }
}
