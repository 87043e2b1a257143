/*
 * Boolean Function0 for SignInStartFragment, chosen by kind. Kind 0 reports whether the fragment's
 * browser tab says Play Services are available; any other kind reports whether ViewUtils judges
 * the Chrome version supported.
 */
package signin;

import android.content.Context;

import kotlin.Lazy;

import app.span.PlayServicesChecker;
import app.ui.helpers.ViewUtils;

import ru.obtavia.app.ui.fragments.signin.SignInStartFragment;

public final class SignInStartFlagSupplier implements kotlin.jvm.functions.Function0<Boolean> {
    public final int kind;
    public final SignInStartFragment fragment;

    public SignInStartFlagSupplier(SignInStartFragment signInStartFragment, int i2) {
        this.kind = i2;
        this.fragment = signInStartFragment;
    }

    @Override // functions.Function0
    public final Boolean invoke() {
        return Boolean.valueOf(switch (this.kind) {
            case 0 -> fragment.getBrowserSignInStartTab().isPlayServicesAvailable();
            default -> {
                // requireContext throws IllegalStateException if the fragment is not attached when
                // this runs.
                Context contextRequireContext = this.fragment.requireContext();
                yield ViewUtils.isChromeVersionSupported(contextRequireContext);
            }
        });
    }
}
