/*
 * Content lambda run with a top-bar receiver. Unless composition can skip it, it shows a help item
 * only for the Content UI state. The item is wired to the alert-dialog callback and enabled while
 * that state's progress indicator is off.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.compose.b1_2;

import kotlin.jvm.functions.Function3;

import ru.evtatia.sdk.two_fa.utils.TopBarHelpItemKt;

import kotlin.Unit;

public final class TopBarHelpComposable implements Function3 {
    public final SmsConfirmUiState $state;
    public final kotlin.jvm.functions.Function0 $showAlertDialog;

    public TopBarHelpComposable(SmsConfirmUiState $state, kotlin.jvm.functions.Function0 $showAlertDialog) {
        this.$state = $state;
        this.$showAlertDialog = $showAlertDialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The generic entry casts its three arguments, delegates to the typed overload, and
        // returns Unit.
        invoke((b1_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(b1_2 $this$BaseTopBar, Composer $composer, int $changed) {
        boolean isEnabled;
        ComposerImpl composer2;
        // Skipping needs $changed masked by 17 to equal 16 and the composer to be skipping; e.g.
        // 16 or 18 mask to 16 and can skip, while 17 masks to 17 and always renders.
        if ((($changed & 17) == 16) && (composer2 = (ComposerImpl) $composer).getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            SmsConfirmUiState state = this.$state;
            // Any state other than Content draws nothing.
            if (state instanceof SmsConfirmUiState.Content) {
                SmsConfirmUiState.Content content = (SmsConfirmUiState.Content) state;
                isEnabled = content.isEnabledProgressIndicator();
                // The enabled flag is the negation of the progress flag, so the help item is
                // disabled while progress is shown.
                TopBarHelpItemKt.TopBarHelpItem(this.$showAlertDialog, true ^ isEnabled, $composer, 0);
            }
        }
    }
}
