/*
 * Supplies the trailing content of the phone confirm top bar as a Compose lambda that takes a row
 * scope, the composer and a changed-flags value. Its three inputs are fixed at construction, so
 * each instance draws one snapshot: a help item that is enabled only while the Content state is
 * not in progress.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.ui.compose.TopBarHelpItemKt;

public final class PhoneConfirmTopBarContent implements Function3<RowScope, Composer, Integer, Unit> {

    public final Config.ProductType productType;
    public final PhoneConfirmUiState uiState;
    public final Function0<Unit> helpAction;

    public PhoneConfirmTopBarContent(
            Config.ProductType productType,
            PhoneConfirmUiState uiState,
            Function0<Unit> helpAction
    ) {
        this.productType = productType;
        this.uiState = uiState;
        this.helpAction = helpAction;
    }

    @Override
    public Unit invoke(RowScope scope, Composer composer, Integer num) {
        // Skip the content when the composer reports nothing changed
        if ((num & 17) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }

        // The WEBBANKIR product, or any state other than Content, draws nothing.
        if (productType != Config.ProductType.WEBBANKIR && uiState instanceof PhoneConfirmUiState.Content) {
            TopBarHelpItemKt.TopBarHelpItem(
                    helpAction,
                    !((PhoneConfirmUiState.Content) uiState).isProgress(),
                    composer,
                    0
            );
        }
        return Unit.INSTANCE;
    }
}
