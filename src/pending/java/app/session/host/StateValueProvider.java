/*
 * Zero-argument function whose result depends on mode: a nonzero mode delegates to
 * showPreviewDialog with the held state, and mode 0 returns the state's current x_2 value.
 */
package app.session.host;

import app.ui2.g1_2;

import m2.x_2;

import app.spay.sf_2;

import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangeEmailConfirmDialogStateReader;

public final class StateValueProvider implements hg.a_2 {
    public final int mode;
    public final g1_2 state;

    public StateValueProvider(g1_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        final int mode = this.mode;
        if (mode != 0) {
            return ChangeEmailConfirmDialogStateReader.showPreviewDialog(this.state);
        }

        g1_2 state = this.state;
        x_2 density = (x_2) state.getValue();
        // A null value triggers e0.a_2.d with a message and then sf_2.a; if both return, null is
        // still returned.
        if (density == null) {
            e0.a_2.d("Required value was null.");
            sf_2.a();
            density = null;
        }
        return density;
    }
}
