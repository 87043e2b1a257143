/*
 * Navigation directions from the sign-in start screen to the Google auth screen, carrying isSignIn
 * and isAccountUnion. getArguments packs both flags into a Bundle, and equals and hashCode cover
 * both flags, so directions with the same pair compare equal.
 */
package signin;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import ru.obtavia.R;

public final class ActionSignInStartToAuthGoogle implements NavDirections {
    public final boolean isAccountUnion;
    public final boolean isSignIn;

    public ActionSignInStartToAuthGoogle(boolean isSignIn, boolean isAccountUnion) {
        this.isSignIn = isSignIn;
        this.isAccountUnion = isAccountUnion;
    }

    @Override
    public final Bundle getArguments() {
        // These keys must match those read by OAuthGoogleFragmentArgs.fromBundle; a key it cannot
        // find falls back to its defaults, true for isSignIn and false for isAccountUnion.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSignIn", this.isSignIn);
        bundle.putBoolean("isAccountUnion", this.isAccountUnion);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_signInStartFragment_to_authGoogleFragment;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ActionSignInStartToAuthGoogle)) {
                return false;
            }
            ActionSignInStartToAuthGoogle actionSignInStartToAuthGoogle = (ActionSignInStartToAuthGoogle) obj;
            if (this.isSignIn != actionSignInStartToAuthGoogle.isSignIn) {
                return false;
            }
            boolean accountUnion = this.isAccountUnion;
            boolean otherAccountUnion = actionSignInStartToAuthGoogle.isAccountUnion;
            return accountUnion == otherAccountUnion;
        }
        return true;
    }

    public final int hashCode() {
        // Combines as 31 * hash(isSignIn) + hash(isAccountUnion); for (true, false) that is 1231 *
        // 31 + 1237 = 39398.
        int iHashCode = Boolean.hashCode(this.isSignIn) * 31;
        return Boolean.hashCode(this.isAccountUnion) + iHashCode;
    }

    public final String toString() {
        return "ActionSignInStartFragmentToAuthGoogleFragment(isSignIn=" + this.isSignIn + ", isAccountUnion=" + this.isAccountUnion + ")";
    }
}
