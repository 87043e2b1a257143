/*
 * Bundles one of several composable calls behind a single Function2, picked by kind, with up to
 * three captured arguments held as plain Objects. invoke casts first, second and third to the
 * types its case needs and calls the matching function with the Composer. Kinds 0, 1, 6 and the
 * default pass the captured flags through updateChangedFlags with the lowest bit set and return
 * Unit. Kinds 2 to 5 pass the raw flags plus the Integer second argument and return whatever the
 * screen function returns.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui;

import components.BuilderExtensions;

import composables.ColorResolver;

import composition.ComposableBlock;

import containers.Coroutines;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.Unit;

import layouts.BoxState;

import material.NoticeLayout;

import androidx.compose.ui.Modifier;
import modifiers.Placement;

import ru.evtatia.sdk.guiCompose.views.notice.NoticeController;

import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpScreenKt;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpUiState;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreenKt;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmUiState;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointScreenKt;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointUiState;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallScreenKt;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallUiState;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import runtime.StateHolder;

import singletons.ComposableSingletons;

import twofa.ErrorHolder;

import widgets.DataConverter;

public final class SwitchComposableLambda implements Function2 {
    /**
     * Chooses the case in invoke; 0 to 6 have their own cases and any other value, such as 7 or
     * -1, draws aligned content.
     */
    public final int kind;
    /**
     * Meaning and type of first, second and third depend on kind; a mismatch surfaces only as a
     * ClassCastException when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changedFlags;

    /**
     * Takes flags first and kind second; the three objects must suit the casts that kind's case
     * makes in invoke.
     */
    public SwitchComposableLambda(final int changedFlags, final int kind, final Object first, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }
    /**
     * Fixes kind 6, the container case.
     */
    public SwitchComposableLambda(final Modifier first, final StateHolder second, final ComposableBlock third, final int changedFlags) {
        this.kind = 6;
        ComposableBlock defaultContent = ComposableSingletons.content;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }
    /**
     * Fixes kind 5 and stores onBack in second and onEvent in third, the slots case 5 reads them
     * back from.
     */
    public SwitchComposableLambda(final PhoneCallUiState.Content content,
                                         final Function1 onEvent, final Function0 onBack,
                                         final int changedFlags) {
        this.kind = 5;
        this.first = content;
        this.third = onEvent;
        this.second = onBack;
        this.changedFlags = changedFlags;
    }
    /**
     * p0 must be a Composer in every case; p1 is read only by kinds 2 to 5, where it must be a
     * non-null Integer or unboxing fails.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.first;
                ArrayList banks = (ArrayList) this.second;
                Function1 onBankClick = (Function1) this.third;
                Composer composer = (Composer) p0;
                // Case 0 sends the modifier, bank list and click handler to
                // ColorResolver.bankList; flags 4 become 5 once the low bit is set.
                ColorResolver.bankList(modifier, banks, onBankClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onClick = (Function0) this.first;
                NoticeLayout layout = (NoticeLayout) this.second;
                NoticeController controller = (NoticeController) this.third;
                Composer composer = (Composer) p0;
                DataConverter.notice(onClick, layout, controller, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ConfirmationHelpUiState state = (ConfirmationHelpUiState) this.first;
                Function0 firstAction = (Function0) this.second;
                Function0 secondAction = (Function0) this.third;
                Composer composer = (Composer) p0;
                int intValue = (Integer) p1;
                // Unlike the cases above, the captured flags go through unchanged and the caller's
                // Integer comes after the composer; the screen function's result is returned as
                // is.
                return ConfirmationHelpScreenKt.renderConfirmationHelpScreen(state, firstAction, secondAction, this.changedFlags, composer, intValue);
            }
            case 3: {
                EmailConfirmUiState state = (EmailConfirmUiState) this.first;
                Function0 firstAction = (Function0) this.second;
                Function0 secondAction = (Function0) this.third;
                Composer composer = (Composer) p0;
                int intValue = (Integer) p1;
                return EmailConfirmScreenKt.renderEmailConfirmScreen(state, firstAction, secondAction, this.changedFlags, composer, intValue);
            }
            case 4: {
                EntryPointUiState state = (EntryPointUiState) this.first;
                ErrorHolder errorHolder = (ErrorHolder) this.second;
                Function0 action = (Function0) this.third;
                Composer composer = (Composer) p0;
                int intValue = (Integer) p1;
                // The middle slot here holds an ErrorHolder rather than a second action.
                return EntryPointScreenKt.renderEntryPointScreen(state, errorHolder, action, this.changedFlags, composer, intValue);
            }
            case 5: {
                Composer composer = (Composer) p0;
                int intValue = (Integer) p1;
                // Arguments reach the screen in the order first, third, second, so the event
                // handler precedes the back action.
                return PhoneCallScreenKt.renderPhoneCallScreen((PhoneCallUiState.Content) this.first, (Function1) this.third,
                        (Function0) this.second, this.changedFlags, composer, intValue);
            }
            case 6: {
                Modifier modifier = (Modifier) this.first;
                StateHolder state = (StateHolder) this.second;
                ComposableBlock defaultContent = ComposableSingletons.content;
                ComposableBlock content = (ComposableBlock) this.third;
                Composer composer = (Composer) p0;
                BuilderExtensions.container(modifier, state, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                BoxState holder = (BoxState) this.first;
                Placement strategy = (Placement) this.second;
                ComposableBlock content = (ComposableBlock) this.third;
                Composer composer = (Composer) p0;
                // Reached for every kind outside 0 to 6; first must be a BoxState and second a
                // Placement.
                Coroutines.alignedContent(holder, strategy, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }

}
