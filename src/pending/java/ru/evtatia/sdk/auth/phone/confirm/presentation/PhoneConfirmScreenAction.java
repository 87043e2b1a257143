/*
 * Composable two-argument lambda that draws either the phone confirm screen or the two-factor nav
 * host, depending on which constructor built it. Each constructor sets the selector and fills only
 * the fields its branch reads, leaving the rest null. invoke switches on the selector and passes
 * those fields, followed by the composer and the incoming integer, to the matching top-level
 * composable. onAction, onBack and flags are shared by both branches.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation;

import androidx.compose.runtime.Composer;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.two_fa.TwoFaNavHostKt;
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor;
import ru.evtatia.sdk.two_fa.utils.ResourceMapper;

public final class PhoneConfirmScreenAction implements Function2<Composer, Integer, Unit> {

    // 0 renders the phone confirm screen, any other value the two-factor nav host
    public final int selector;
    public final PhoneConfirmUiState phoneConfirmUiState;
    public final Flow errorHolder;
    public final ProcessType processType;
    public final Config.ProductType productType;
    public final Function0<Unit> onAction;
    public final Function0<Unit> onBack;
    public final Function1<PhoneConfirmUiAction, Unit> onPhonePaymentProofUiAction;
    public final Function0<Unit> onCallbackPaymentProofCallMe;
    public final Function0<Unit> onTwoFaCallMe;
    public final int flags;
    public final EntryPointInteractor entryPointInteractor;
    public final SmsConfirmInteractor smsConfirmInteractor;
    public final PhoneCallInteractor phoneCallInteractor;
    public final EmailConfirmInteractor emailConfirmInteractor;
    public final ru.evtatia.sdk.two_fa.Config config;
    public final ResourceMapper resourceMapper;
    public final AnalyticsLogger analyticsLogger;

    /**
     * Builds the phone confirm variant; every two-factor field is left null because only the
     * default branch of invoke reads them.
     */
    public PhoneConfirmScreenAction(
            PhoneConfirmUiState phoneConfirmUiState,
            Flow errorHolder,
            ProcessType processType,
            Config.ProductType productType,
            Function0<Unit> onAction,
            Function0<Unit> onBack,
            Function1<PhoneConfirmUiAction, Unit> onPhonePaymentProofUiAction,
            Function0<Unit> onCallbackPaymentProofCallMe,
            Function0<Unit> onTwoFaCallMe,
            int flags
    ) {
        selector = 0;

        this.phoneConfirmUiState = phoneConfirmUiState;
        this.errorHolder = errorHolder;
        this.processType = processType;
        this.productType = productType;
        this.onAction = onAction;
        this.onBack = onBack;
        this.onPhonePaymentProofUiAction = onPhonePaymentProofUiAction;
        this.onCallbackPaymentProofCallMe = onCallbackPaymentProofCallMe;
        this.onTwoFaCallMe = onTwoFaCallMe;
        this.flags = flags;

        // The case 0 branch does not read these fields, so these nulls never reach the nav host.
        this.entryPointInteractor = null;
        this.smsConfirmInteractor = null;
        this.phoneCallInteractor = null;
        this.emailConfirmInteractor = null;
        this.config = null;
        this.resourceMapper = null;
        this.analyticsLogger = null;
    }

    /**
     * Builds the two-factor variant for the nav host; it does not use the phone confirm state, the
     * error flow, the process and product types or the three extra callbacks.
     */
    public PhoneConfirmScreenAction(
            EntryPointInteractor entryPointInteractor,
            SmsConfirmInteractor smsConfirmInteractor,
            PhoneCallInteractor phoneCallInteractor,
            EmailConfirmInteractor emailConfirmInteractor,
            ru.evtatia.sdk.two_fa.Config config,
            ResourceMapper resourceMapper,
            AnalyticsLogger analyticsLogger,
            Function0<Unit> onAction,
            Function0<Unit> onBack,
            int flags
    ) {
        // Set to 1 here, but invoke treats any non-zero selector the same way, so only zero versus
        // non-zero matters.
        selector = 1;

        this.entryPointInteractor = entryPointInteractor;
        this.smsConfirmInteractor = smsConfirmInteractor;
        this.phoneCallInteractor = phoneCallInteractor;
        this.emailConfirmInteractor = emailConfirmInteractor;
        this.config = config;
        this.resourceMapper = resourceMapper;
        this.analyticsLogger = analyticsLogger;
        this.onAction = onAction;
        this.onBack = onBack;
        this.flags = flags;

        // The case 0 branch is never taken for this variant, so these null fields are never passed
        // to showPhoneConfirmScreen.
        this.phoneConfirmUiState = null;
        this.errorHolder = null;
        this.processType = null;
        this.productType = null;
        this.onPhonePaymentProofUiAction = null;
        this.onCallbackPaymentProofCallMe = null;
        this.onTwoFaCallMe = null;
    }

    @Override
    public Unit invoke(Composer composer, Integer i) {
        // The selector is final and set once per constructor, so one instance always draws the
        // same screen across recompositions.
        switch (selector) {
            case 0:
                // flags is the value captured at construction and i is the value from this call;
                // they are passed on either side of the composer, in that order.
                return PhoneConfirmScreenKt.showPhoneConfirmScreen(
                        phoneConfirmUiState,
                        errorHolder,
                        processType,
                        productType,
                        onAction,
                        onBack,
                        onPhonePaymentProofUiAction,
                        onCallbackPaymentProofCallMe,
                        onTwoFaCallMe,
                        flags,
                        composer,
                        i
                );
            default:
                // Receives the same onAction, onBack and flags fields that the phone confirm
                // branch uses, but here the second constructor set them.
                return TwoFaNavHostKt.showTwoFaNavHost(
                        entryPointInteractor,
                        smsConfirmInteractor,
                        phoneCallInteractor,
                        emailConfirmInteractor,
                        config,
                        resourceMapper,
                        analyticsLogger,
                        onAction,
                        onBack,
                        flags,
                        composer,
                        i
                );
        }
    }
}
