package ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.two_fa.R;

import kotlin.Unit;

/**
 * Draws the close icon on the confirmation help screen with the stored click callback and the
 * state flag read on each draw.
 */
public final class ConfirmationHelpScreenLambda implements Function2 {
    public final Function0 onClick;

    public final State state;

    public ConfirmationHelpScreenLambda(Function0 onClick, State state) {
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // skip drawing when the composer can reuse the previous result
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            // Reached only when the low two bits equal 2, for example changed 2 or 6; changed 3
            // always redraws. The cast to ComposerImpl runs only after that test passes.
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.ui.graphics.painter.Painter closeIcon = androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_close_m, composer, 0);
            boolean stateValue = (Boolean) state.getValue();
            ConfirmationHelpScreenKt.CloseIcon(closeIcon, onClick, stateValue, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
