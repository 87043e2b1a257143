/*
 * Wraps a receiver, an argument and an int so they can be called later as a two-argument function
 * of a composer and an Integer. The kind fixed at construction picks one of 23 numbered targets,
 * or a SchemeHandler for any other value. The constructors only store fields, and all the work
 * happens in invoke. Eleven cases pass the stored int and the incoming Integer straight to a
 * target and return its result. The rest call their target for its effect, derive flags through
 * ComposeRuntime.changedFlags and return Unit. No field is reassigned after construction, so every
 * call on one instance takes the same branch.
 */
package app.ui2;

import app.builders.BuilderExtensions;
import app.compose.ItemImageState;
import app.compose.PasswordFinishState;
import app.compose2.Color2;
import app.content.Section;
import app.core2.ContentSection;
import app.core2.ListSection;
import app.dispatch2.LazyItemProvider;
import app.events.ErrorHolder;
import app.logging.AppUtils;
import app.scheme2.SchemeHandler;
import app.sheet.Sheet;
import app.ui.common.FontProvider;
import app.ui5.ComposeModifier;
import app.widgets.ListItemViews;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueScreenKt;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueUiState;
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpScreenKt;
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpUiState;
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileScreenKt;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishScreenKt;
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureControllerKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoScreenKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoUiState;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute;
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessControllerKt;
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions;
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesViewKt;
import ru.evtatia.sdk.kassa.payments.contract.additional_info.AdditionalInfoActivity;

// Runs one of several composable bodies, chosen by kind.
public final class ComposableLambda implements Function2 {
    /**
     * Selects the branch in invoke, and so fixes which types receiver and argument must have; the
     * two typed constructors hard-code 2 and 17.
     */
    public final int kind;
    /**
     * First operand of the target: a state object, a List (kind 9) or an array (kind 1), or, for
     * kinds 2, 3, 21 and the default, the object whose method is called.
     */
    public final Object receiver;
    /**
     * For kinds 6, 7, 10, 12, 13 and 22 this must be a Function0, for kinds 0, 1 and 9 a
     * Function2, and kinds 2, 3 and the default pass it on without a cast.
     */
    public final Object argument;
    /**
     * This is not Object.hashCode. It is an int forwarded to the target, mostly as flags with bit
     * 0 set.
     */
    public final int hashCode;
    /**
     * Only case 17 reads this field, so its value does not matter for any other kind; it is the
     * one field not marked final.
     */
    private ru.evtatia.sdk.guiCompose.views.listItems.constructor.m_2 item;

    /**
     * Every branch casts composer to Composer, but only the eleven result-returning cases read
     * changed; the Unit-returning cases ignore it and build their own flags.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Returned by the cases whose target produces no result.
        Unit unit = Unit.INSTANCE;
        // Each kind casts receiver and argument to fixed types. A kind that does not match the
        // stored objects fails with ClassCastException here, not at construction.
        switch (kind) {
            // Cases that return a result pass hashCode and changed through unchanged. The other
            // cases build flags from hashCode | 1.
            case 22: {
                // Kinds 22 and 7 both call a ConfirmationHelpScreenKt.f with a Content state and a
                // Function0, but from different packages; this one must be fully qualified because
                // the imported ConfirmationHelpScreenKt names the other.
                return ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpScreenKt.f(
                        (ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpUiState.Content) receiver,
                        (Function0) argument, hashCode, (Composer) composer, (Integer) changed);
            }
            case 21: {
                AdditionalInfoActivity activity = (AdditionalInfoActivity) receiver;
                ru.evtatia.sdk.kassa.payments.contract.additional_info.e_2 state = (ru.evtatia.sdk.kassa.payments.contract.additional_info.e_2) argument;
                Composer c = (Composer) composer;
                int i = AdditionalInfoActivity.i;
                // The 1 is ORed in before changedFlags, so an even hashCode such as 6 becomes 7
                // while an odd one such as 7 stays 7; every case written this way behaves the
                // same.
                activity.j(state, c, ComposeRuntime.changedFlags(hashCode | 1));
                return unit;
            }
            case 20: {
                FontProvider.SbpConfirmationSheet((ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.f_2) receiver,
                        (ErrorHolder) argument, (Composer) composer,
                        ComposeRuntime.changedFlags(hashCode | 1));
                return unit;
            }
            case 19: {
                ru.evtatia.sdk.guiCompose.views.listItems.constructor.k_2.e((ru.evtatia.sdk.kassa.payments.api.a_2) receiver,
                        (Color2) argument, (Composer) composer, ComposeRuntime.changedFlags(hashCode | 1));
                return unit;
            }
            case 18: {
                BuilderExtensions.addContent((AppUtils) receiver, (Color2) argument, (Composer) composer,
                        ComposeRuntime.changedFlags(hashCode | 1));
                return unit;
            }
            case 17: {
                // The second parameter is the item stored by the kind-17 constructor, or null otherwise.
                ListItemViews.ListItemWithSubtitle((ru.evtatia.sdk.guiCompose.views.listItems.constructor.b_2) receiver, item,
                        (Color2) argument, (Composer) composer,
                        ComposeRuntime.changedFlags(hashCode | 1));
                return unit;
            }
            case 16: {
                FontProvider.ThemedTextStyle((ru.evtatia.sdk.guiCompose.theme.e_2) receiver, (ComposeModifier) argument,
                        (Composer) composer, ComposeRuntime.changedFlags(hashCode | 1));
                return unit;
            }
            case 15: {
                return ItemImageRoundIconServicesViewKt.e((ItemImageState) receiver,
                        (String) argument, hashCode, (Composer) composer, (Integer) changed);
            }
            case 14: {
                // Kinds 14, 11 and 8 take the same receiver type and differ only in the argument
                // type and the target they call.
                return QrAuthSuccessControllerKt.a((ru.evtatia.sdk.march.j) receiver, (QrAuthConfig) argument,
                        hashCode, (Composer) composer,
                        (Integer) changed);
            }
            case 13: {
                return QrAuthInfoScreenKt.c((QrAuthInfoUiState.ErrorInfo) receiver,
                        (Function0) argument, hashCode, (Composer) composer,
                        (Integer) changed);
            }
            // Kinds 12 and 13 call neighbouring QrAuthInfoScreenKt functions and differ only in
            // which QrAuthInfoUiState subtype the receiver must be.
            case 12: {
                return QrAuthInfoScreenKt.b((QrAuthInfoUiState.ErrorAccept) receiver,
                        (Function0) argument, hashCode, (Composer) composer,
                        (Integer) changed);
            }
            case 11: {
                return QrAuthFailureControllerKt.d((ru.evtatia.sdk.march.j) receiver,
                        (QrAuthRoute.AuthFailure) argument, hashCode, (Composer) composer,
                        (Integer) changed);
            }
            case 10: {
                return PasswordFinishScreenKt.a((PasswordFinishState) receiver,
                        (Function0) argument, hashCode, (Composer) composer,
                        (Integer) changed);
            }
            case 9: {
                // The raw List cast checks only the container, not the type of its elements.
                return PassportProfileScreenKt.d((List) receiver,
                        (Function2) argument, hashCode, (Composer) composer,
                        (Integer) changed);
            }
            case 8: {
                return OauthFailureControllerKt.b((ru.evtatia.sdk.march.j) receiver,
                        (DefaultNavigationActions) argument, hashCode, (Composer) composer,
                        (Integer) changed);
            }
            case 7: {
                return ConfirmationHelpScreenKt.f((ConfirmationHelpUiState.Content) receiver, (Function0) argument, hashCode,
                        (Composer) composer, (Integer) changed);
            }
            case 6: {
                return AuxTokenIssueScreenKt.c((AuxTokenIssueUiState.Error) receiver,
                        (Function0) argument, hashCode, (Composer) composer,
                        (Integer) changed);
            }
            case 5: {
                ContentSection.renderContent((Sheet) receiver, (ComposeModifier) argument, (Composer) composer,
                        ComposeRuntime.changedFlags(hashCode | 1));
                return unit;
            }
            case 4: {
                ListSection.render((Section) receiver, (List) argument, (Composer) composer,
                        ComposeRuntime.changedFlags(hashCode | 1));
                return unit;
            }
            // Here the 1 is ORed into the result of changedFlags rather than into hashCode.
            case 3: {
                ((ComposeModifier) receiver).apply(argument, (Composer) composer,
                        ComposeRuntime.changedFlags(hashCode) | 1);
                return unit;
            }
            // hashCode goes to Content as its first argument, and the flags are derived from 1
            // alone.
            case 2: {
                ((LazyItemProvider) receiver).Content(hashCode, argument, (Composer) composer,
                        ComposeRuntime.changedFlags(1));
                return unit;
            }
            case 1: {
                // Here the receiver must be an array, whereas kind 0 expects a single element of
                // the same type.
                ComposeRuntime.sheetHost((androidx.appcompat.widget.w_2[]) receiver,
                        (Function2) argument, (Composer) composer,
                        ComposeRuntime.changedFlags(hashCode | 1));
                return unit;
            }
            case 0: {
                ComposeRuntime.dialogHost((androidx.appcompat.widget.w_2) receiver,
                        (Function2) argument, (Composer) composer,
                        ComposeRuntime.changedFlags(hashCode | 1));
                return unit;
            }
            // Any kind outside 0–22 is treated as a SchemeHandler receiver.
            default: {
                ((SchemeHandler) receiver).handle(argument,
                        (Composer) composer,
                        ComposeRuntime.changedFlags(hashCode | 1));
                return unit;
            }
        }
    }


    /**
     * General constructor. The caller must pick a kind that matches the types the switch casts to.
     */
    public ComposableLambda(Object receiver, int hashCode, int kind, Object argument) {
        // The parameters arrive as receiver, hashCode, kind, argument, so swapping the two ints
        // changes which branch invoke takes instead of failing here; item stays null.
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.hashCode = hashCode;
    }

    /**
     * Always kind 2. The value i reaches Content as its leading int.
     */
    public ComposableLambda(LazyItemProvider receiver, int i, Object argument, int extra) {
        // The kind is set without reading any parameter, so instances built here can only reach
        // the Content call of case 2.
        this.kind = 2;
        this.receiver = receiver;
        // Because case 2 derives its flags from 1 alone, this value never affects the flags passed
        // to Content.
        this.hashCode = i;
        this.argument = argument;
    }

    /**
     * Always kind 17. color2 becomes the argument and i becomes the base for the flags.
     */
    public ComposableLambda(ru.evtatia.sdk.guiCompose.views.listItems.constructor.b_2 titleItem,
            ru.evtatia.sdk.guiCompose.views.listItems.constructor.m_2 item, Color2 color2, int i) {
        this.kind = 17;
        this.receiver = titleItem;
        // Kept in its own field because receiver and argument already hold titleItem and color2;
        // case 17 passes it between those two.
        this.item = item;
        this.argument = color2;
        // Case 17 ORs 1 into this value before changedFlags, so an i of 0 and an i of 1 both give
        // changedFlags the same input, 1.
        this.hashCode = i;
    }
}
