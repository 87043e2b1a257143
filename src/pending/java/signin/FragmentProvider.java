/*
 * Supplies, depending on L$0, either the sign-in fragment's argument bundle or the fragment
 * itself.
 */
package signin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import functions.Function0;

import navigation.Logger;

import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment;

public final class FragmentProvider implements Function0 {
    public final int L$0;
    public final SignInPhoneFragment this$0;

    public FragmentProvider(SignInPhoneFragment signInPhoneFragment, int i10) {
        this.L$0 = i10;
        this.this$0 = signInPhoneFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.L$0) {
            case 0:
                Fragment fragment = this.this$0;
                Bundle bundle = fragment.getArguments();
                // A missing bundle is only logged, and null is still returned to the caller.
                if (bundle == null) {
                    Logger.error("Fragment ", fragment, " has null arguments");
                }
                return bundle;
            // Every value other than 0 returns the fragment.
            default:
                return this.this$0;
        }
    }
}
