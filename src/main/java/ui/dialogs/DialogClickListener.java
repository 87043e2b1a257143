/*
 * One OnClickListener class serves several screens: index chooses the action, and target is cast
 * to the type that action expects. Index 0 dismisses an InfoDialog, 1 pops the
 * AccountUnionFragment back stack, and 2 submits the sign-in phone number. Any other index
 * navigates from ObroRoFragment.
 */
package ui.dialogs;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import app.ui.helpers.ViewUtils;

import androidx.viewbinding.ViewBinding;

import ru.obtavia.app.databinding.DialogSignInPhoneBinding;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment;
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment;
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment;

import signin.PhoneInputViewModel;

public final class DialogClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Typed as OnCreateContextMenuListener because both Dialog and Fragment implement it. A
     * mismatched index and target pair fails with ClassCastException.
     */
    public final View.OnCreateContextMenuListener target;

    public DialogClickListener(final View.OnCreateContextMenuListener target, final int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        final int index = this.index;
        final View.OnCreateContextMenuListener target = this.target;

        switch (index) {
            case 0:
                ((InfoDialog)target).dismiss();
                break;
            case 1: {
                final AccountUnionFragment fragment = (AccountUnionFragment)target;
                NavHostFragment.findNavController(fragment).popBackStack();
                break;
            }
            case 2: {
                final SignInPhoneFragment fragment = (SignInPhoneFragment)target;
                final PhoneInputViewModel authViewModel = fragment.getAuthViewModel();
                // Loading is raised before the field text reaches submitPhone, so the view model
                // is already loading when submission begins.
                authViewModel.setLoading(true);
                final ViewBinding binding = fragment.binding;
                authViewModel.submitPhone(String.valueOf(((DialogSignInPhoneBinding)binding).phoneInput.getText()));
                break;
            }
            default: {
                final ObroRoFragment fragment = (ObroRoFragment)target;
                ViewUtils.navigateIfCurrentDefaults(NavHostFragment.findNavController(fragment), R.id.nav_schemes_fragment, R.id.nav_buy_schemes, null, null, 12);
                break;
            }
        }
    }
}
