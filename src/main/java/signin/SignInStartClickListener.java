/*
 * Click handler for the sign-in start screen, where kind, fixed at construction, picks the route.
 * Kind 0 goes to the first enabled of phone, Google sign-in and Google auth. Kind 1 goes to Google
 * sign-in when phone is enabled and to phone otherwise, and any other kind goes to Apple sign-in.
 * Kinds 0 and 1 navigate through ViewUtils.navigateIfDestinationExists; the Apple route checks the
 * current destination's action itself.
 */
package signin;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavDestination;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

import androidx.navigation.NavOptionsBuilderKt;

import transitions.TransitionConfig;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.signin.SignInStartFragment;

import androidx.navigation.fragment.NavHostFragment;
import app.ui.helpers.ViewUtils;

public final class SignInStartClickListener implements View.OnClickListener {
    public final int kind;
    public final SignInStartFragment fragment;

    public SignInStartClickListener(SignInStartFragment signInStartFragment, int i2) {
        this.kind = i2;
        this.fragment = signInStartFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SignInStartFragment signInStartFragment = this.fragment;
                NavDirections actionSignInStartToAuthGoogle = null;
                // The order sets the priority. With phone off, Google sign-in off and Google on,
                // the click builds ActionSignInStartToAuthGoogle(true, false); with all three off
                // it stays null and the click does nothing.
                if (signInStartFragment.isPhoneEnabled()) {
                    actionSignInStartToAuthGoogle = new ActionSignInStartToSignInPhone(false);
                } else if (signInStartFragment.isGoogleSignInEnabled()) {
                    actionSignInStartToAuthGoogle = new ActionSignInStartToSignInGoogle(false);
                } else if (signInStartFragment.isGoogleEnabled()) {
                    actionSignInStartToAuthGoogle = new ActionSignInStartToAuthGoogle(true, false);
                }
                if (actionSignInStartToAuthGoogle != null) {
                    // Passes the chosen directions, with nav options built from
                    // TransitionConfig(14), to ViewUtils.navigateIfDestinationExists.
                    ViewUtils.navigateIfDestinationExists(NavHostFragment.findNavController(signInStartFragment), actionSignInStartToAuthGoogle, NavOptionsBuilderKt.navOptions(new TransitionConfig(14)));
                    break;
                }
                break;
            case 1:
                // Uses kind 0's first two choices the other way round: phone enabled sends the
                // user to Google sign-in, otherwise to phone.
                ViewUtils.navigateIfDestinationExists(NavHostFragment.findNavController(this.fragment), this.fragment.isPhoneEnabled() ? new ActionSignInStartToSignInGoogle(false) : new ActionSignInStartToSignInPhone(false), NavOptionsBuilderKt.navOptions(new TransitionConfig(12)));
                break;
            default:
                SignInStartFragment signInStartFragment2 = this.fragment;
                NavController navController = NavHostFragment.findNavController(signInStartFragment2);
                NavOptions navOptions = NavOptionsBuilderKt.navOptions(new TransitionConfig(13));
                // Navigate only when the current destination offers the action
                NavDestination destination = navController.getCurrentDestination();
                if (destination != null && destination.getAction(R.id.action_signInStartFragment_to_signInAppleFragment) != null) {
                    // The bundle is built by hand with the same key and value that
                    // ActionSignInStartToSignInApple(false) would supply.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAccountUnion", false);
                    navController.navigate(R.id.action_signInStartFragment_to_signInAppleFragment, bundle, navOptions);
                }
                break;
        }
    }
}
