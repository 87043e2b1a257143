/*
 * Evaluates one of many value lookups over a single ResourceHolder, picked by an integer fixed at
 * construction, so one Function0 class serves many call sites. The low selectors read the holder's
 * value directly and reshape it. The higher selectors pass the holder on to controller functions.
 * Any selector not listed falls through to the dialog function.
 */
package app.dispatch2;

import app.checks.ErrorHelper;
import app.functions.Function0;
import app.functions.Function1;
import app.layout.LayoutHandle;
import app.ui2.ResourceHolder;
import app.ui2.StateValue;
import java.util.List;
import app.spay.sf_2;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueControllerKt;
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmControllerKt;
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureControllerKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheetKt$b;
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheetKt$b$a;
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessControllerKt;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangeEmailConfirmDialogKt$a;

/**
 * Switches between different value providers based on provider type.
 */
public final class ProviderSwitch implements Function0 {
    /**
     * The listed branches are 0 to 27. Values outside that range reach the default branch instead
     * of failing.
     */
    public final int selector; // Controls which branch to execute
    /**
     * Its getValue is called again on every invoke and is not cached in this class.
     */
    public final ResourceHolder source;

    // Constructor with initialization of both fields
    public ProviderSwitch(final ResourceHolder source, final int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            default:
                return ChangeEmailConfirmDialogKt$a.a(this.source);

            case 0:
                // The value must be a Function1. TouchStateHolder runs it at once against the new
                // holder, whose interval list is already built.
                Function1 block = (Function1) this.source.getValue();
                return new TouchStateHolder(block);

            case 1:
                // The stored value is itself a Function0, which is called here to produce the
                // provider, so each invoke may yield a different one.
                LazyItemProvider provider = (LazyItemProvider) ((Function0) this.source.getValue()).invoke();
                return provider;

            case 2:
                // The holder is read through its StateValue type. A null holder yields null
                // instead of a list.
                StateValue state = this.source;
                return (state != null) ? (List) state.getValue() : null;

            case 3:
                // The Boolean is unboxed and then boxed again on return. A null value throws a
                // NullPointerException.
                Boolean defaultValue = (Boolean) this.source.getValue();
                return defaultValue.booleanValue();

            // Cases 4 and 5 run the same steps. A null handle triggers ErrorHelper.signal and then
            // sf_2.a, and if both calls return, null is returned.
            case 4:
                LayoutHandle viewHolder = (LayoutHandle) this.source.getValue();
                if (viewHolder == null) {
                    ErrorHelper.signal("Required value was null.");
                    sf_2.a();
                    viewHolder = null;
                }
                return viewHolder;

            case 5:
                LayoutHandle obj = (LayoutHandle) this.source.getValue();
                if (obj == null) {
                    ErrorHelper.signal("Required value was null.");
                    sf_2.a();
                    obj = null;
                }
                return obj;

            // From here to the end, the holder is passed as it is to controller functions whose
            // behaviour lives in their own classes.
            case 6:
                return AuxTokenIssueControllerKt.e(this.source);

            case 7:
                return AuxTokenIssueControllerKt.g(this.source);

            case 8:
                return EmailConfirmControllerKt.e(this.source);

            case 9:
                return EmailConfirmControllerKt.b(this.source);

            case 10:
                return EmailEnterControllerKt.a(this.source);

            case 11:
                return EmailEnterControllerKt.b(this.source);

            case 12:
                return AuthFinishingFailureControllerKt.f(this.source);

            case 13:
                return SupportBottomSheetKt$b.a(this.source);

            case 14:
                return SupportBottomSheetKt$b$a.a(this.source);

            case 15:
                return AuthFinishingSuccessControllerKt.c(this.source);

            case 16:
                return LoginEnterControllerKt.n(this.source);

            case 17:
                return LoginEnterControllerKt.l(this.source);

            case 18:
                return LoginEnterControllerKt.m(this.source);

            case 19:
                return PassportProfileControllerKt.o(this.source);

            case 20:
                return PassportProfileControllerKt.z(this.source);

            case 21:
                return PassportProfileControllerKt.F(this.source);

            case 22:
                return PassportProfileControllerKt.q(this.source);

            case 23:
                return PassportProfileControllerKt.B(this.source);

            case 24:
                return PassportProfileControllerKt.n(this.source);

            case 25:
                return PassportProfileControllerKt.d(this.source);

            case 26:
                return PassportProfileControllerKt.v(this.source);

            case 27:
                return PassportProfileControllerKt.D(this.source);
        }
    }
}
