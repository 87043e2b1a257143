/*
 * Zero-argument lambda that maps a fixed integer code to one static helper from the email, login,
 * nickname, finishing, support sheet, loading, identification and OAuth failure preview and
 * controller classes, and returns whatever that helper returns. Codes 0 to 28 each have their own
 * case; every other value, including negatives, falls to the OAuth failure helper. The mapping is
 * positional, so callers depend on each number staying bound to its helper.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt;
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterScreenPreviewKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureScreenPreviewKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheetKt$Actions;
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessControllerKt;
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessScreenPreviewKt;
import ru.evtatia.sdk.auth.identification.presentation.IdentificationInfoScreenPreviewKt;
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingScreenPreviewKt;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterControllerKt;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterScreenPreviewKt;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameScreenPreviewKt;
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureScreenPreviewKt;

public final class PreviewProviderLambda implements Function0 {
    // Selects which preview or controller helper this lambda calls
    public final int content;

    /**
     * Any int is accepted without checking; the switch alone decides what an unexpected code does.
     */
    public PreviewProviderLambda(int content) {
        this.content = content;
    }

    @Override
    public final Object invoke() {
        switch (this.content) {
            case 0:
                // Codes 0 to 2 call the email confirm preview helpers, the only ones that live in
                // this lambda's own package.
                return EmailConfirmScreenPreviewKt$Previews.noOpAction();
            case 1:
                return EmailConfirmScreenPreviewKt$Previews.noOpSecondAction();
            case 2:
                return EmailConfirmScreenPreviewKt$Previews.noOpThirdAction();
            case 3:
                // Codes 3, 11 and 24 are the only ones routed to controller classes instead of
                // preview or sheet classes.
                return EmailEnterControllerKt.createExpireDialogState();
            case 4:
                return EmailEnterScreenPreviewKt.ignoreClick();
            case 5:
                return EmailEnterScreenPreviewKt.ignoreAction();
            case 6:
                return AuthFinishingFailureScreenPreviewKt.noOpPreviewAction1();
            case 7:
                return AuthFinishingFailureScreenPreviewKt.noOpPreviewAction2();
            case 8:
                return AuthFinishingFailureScreenPreviewKt.noOpPreviewAction3();
            case 9:
                // Codes 9 and 10 call the support bottom sheet actions rather than a preview
                // class.
                return SupportBottomSheetKt$Actions.doNothing();
            case 10:
                return SupportBottomSheetKt$Actions.noOpAction();
            case 11:
                return AuthFinishingSuccessControllerKt.rememberAllowAccessDialogState();
            case 12:
                // Codes 12 to 16 run in the order D, B, A, E, C, not alphabetically, so sorting
                // these cases would rebind the codes callers pass.
                return AuthFinishingSuccessScreenPreviewKt.noOpD();
            case 13:
                return AuthFinishingSuccessScreenPreviewKt.noOpB();
            case 14:
                return AuthFinishingSuccessScreenPreviewKt.noOpA();
            case 15:
                return AuthFinishingSuccessScreenPreviewKt.noOpE();
            case 16:
                return AuthFinishingSuccessScreenPreviewKt.noOpC();
            case 17:
                return IdentificationInfoScreenPreviewKt.noOpAction();
            case 18:
                // Codes 18 to 20 call noop1, noop3 and noop2 in that order, so the suffixes don't
                // follow the code sequence.
                return AuthLoadingScreenPreviewKt.progressPreviewNoop1();
            case 19:
                return AuthLoadingScreenPreviewKt.progressPreviewNoop3();
            case 20:
                return AuthLoadingScreenPreviewKt.progressPreviewNoop2();
            case 21:
                // The error helpers at codes 21 to 23 do follow their numeric order.
                return AuthLoadingScreenPreviewKt.errorPreviewNoop1();
            case 22:
                return AuthLoadingScreenPreviewKt.errorPreviewNoop2();
            case 23:
                return AuthLoadingScreenPreviewKt.errorPreviewNoop3();
            case 24:
                return LoginEnterControllerKt.createBooleanState();
            case 25:
                return LoginEnterScreenPreviewKt.noOpAction();
            case 26:
                return LoginEnterScreenPreviewKt.noOpSecondAction();
            case 27:
                return NicknameScreenPreviewKt.noOpClick();
            case 28:
                return NicknameScreenPreviewKt.noOpCallback();
            default:
                return OauthFailureScreenPreviewKt.noOpAction();
        }
    }
}
