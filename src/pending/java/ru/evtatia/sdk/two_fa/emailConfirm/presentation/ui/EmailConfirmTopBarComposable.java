/*
 * Composable content for the email confirm top bar's action slot: it draws a help item only when
 * the UI state is Content, wiring in the help click callback captured at construction.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import ru.evtatia.sdk.two_fa.utils.TopBarHelpItemKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class EmailConfirmTopBarComposable implements Function3 {
    public final Function0 onHelpClick;
    public final EmailConfirmUiState uiState;

    public EmailConfirmTopBarComposable(EmailConfirmUiState emailConfirmUiState, Function0 function0) {
        this.uiState = emailConfirmUiState;
        this.onHelpClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composable = (Composer) obj2;
        // The third argument is the Compose change mask for this call, which decides whether the
        // body may be skipped.
        int i = ((Number) obj3).intValue();
        Composer composer;
        // Skips recomposition when the inputs are unchanged and the composer allows it
        if ((i & 17) == 16 && (composer = (Composer) composable).getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            EmailConfirmUiState emailConfirmUiState = this.uiState;
            if (emailConfirmUiState instanceof EmailConfirmUiState.Content) {
                // The help item is disabled while the progress indicator shows, so
                // isEnabledProgressIndicator true gives enabled false; other state types draw
                // nothing.
                TopBarHelpItemKt.TopBarHelpItem(this.onHelpClick, !((EmailConfirmUiState.Content) emailConfirmUiState).isEnabledProgressIndicator(), composable, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
