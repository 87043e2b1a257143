/*
 * Bundles a screen-rendering call into a Function2 that Compose can re-run: it stores a case
 * number, six untyped argument slots and a changed-bits int, and on invoke passes them with the
 * supplied Composer to one of thirteen composable entry functions in different feature packages.
 * Each constructor writes its parameters into the slots in its own order, and each case casts the
 * slots back to the types its target takes. A constructor's slot order must therefore match the
 * order its case reads them. Cases 9 to 11 build the changed flags themselves and return Unit; the
 * rest forward the Integer argument and return the target's result.
 */
package ru.evtatia.sdk.auth.auxToken.presentation;

import callbacks.ComposeViewOwner;

import androidx.lifecycle.ViewModelProvider.Factory;

import androidx.compose.runtime.Composer;

import errors.ErrorHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import java.util.List;

import app.shared.PrimitiveDecoder;

import app.logging.AppUtils;

import app.uiutil.TagItemKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.material3.SheetState;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt;
import ru.evtatia.sdk.auth.finishing.success.presentation.AuthFinishingSuccessControllerKt;
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingControllerKt;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameScreenKt;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameUiState;
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmScreenKt;
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmUiState;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheetKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoControllerKt;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.ProcessMapper;
import ru.evtatia.sdk.auth.router.auth.AuthNavHostKt;
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter;
import ru.evtatia.sdk.kassa.payments.model.InputCodeValue;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.BankListActions;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.BankListSource;
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.BankListState;
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeHelper;
import ru.evtatia.sdk.march.ServiceStateListener;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmScreenKt;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmUiState;

import kotlin.Unit;

/* Recomposition callback shared by several screens; caseIndex selects which screen is recomposed. */
public final class RouteScreenInvoker implements Function2 {
    /**
     * Set once by a constructor; values 0 to 11 pick the matching case, and any other value,
     * including the 12 set by the SmsConfirmUiState constructor, falls through to default.
     */
    public final int caseIndex;
    /**
     * Slots hold whatever the constructor was given; a value of the wrong type for the chosen case
     * is only detected by the cast inside invoke, which throws ClassCastException there rather
     * than at construction.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg5;
    public final Object arg6;
    public final Object arg3;
    public final Object arg4;
    /**
     * Cases 0 to 8 and default pass these bits on unchanged. Cases 9 to 11 set the lowest bit and
     * pass the result through RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int changedBits;

    /**
     * Fixes caseIndex at 11; arg4 takes the TokenizeHelper and arg3 the Function0, matching case
     * 11, which reads arg4 third and arg3 fourth.
     */
    public RouteScreenInvoker(ErrorFormatter arg1, ServiceStateListener arg2, TokenizeHelper arg4, Function0 arg3, Function2 arg5, Function2 arg6, int changedBits) {
        this.caseIndex = 11;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // Reads the slots in plain order 1 to 6, as filled by the constructor whose
                // parameters are arg1 through arg6 in sequence.
                return AuxTokenIssueScreenKt.auxTokenIssueScreenEntry((AuxTokenIssueUiState) this.arg1, (ErrorHolder) this.arg2, (Function0) this.arg3, (Function0) this.arg4, (Function0) this.arg5, (Function0) this.arg6, this.changedBits, (Composer) obj, (Integer) obj2);
            case 1:
                return EmailEnterControllerKt.renderEmailEnter((ServiceStateListener) this.arg1, (AuthRoute.EmailEnter) this.arg2, (Config) this.arg3, (RemoteConfig) this.arg4, (ResourceMapper) this.arg5, (DefaultNavigationActions) this.arg6, this.changedBits, (Composer) obj, (Integer) obj2);
            case 2:
                return AuthFinishingSuccessControllerKt.recomposeController((ServiceStateListener) this.arg1, (AuthRoute.AuthFinishingSuccess) this.arg2, (ResourceMapper) this.arg4, (DefaultNavigationActions) this.arg5, (Function2) this.arg6, (Function0) this.arg3, this.changedBits, (Composer) obj, (Integer) obj2);
            case 3:
                return AuthLoadingControllerKt.recomposeAuthLoadingController((ServiceStateListener) this.arg1, (AuthRoute.AuthLoading) this.arg2, (Config) this.arg3, (ResultData) this.arg4, (ResourceMapper) this.arg5, (DefaultNavigationActions) this.arg6, this.changedBits, (Composer) obj, (Integer) obj2);
            case 4:
                // Third and fourth parameters come from arg5 and arg6, not arg3 and arg4, so this
                // case must be built with the constructor that takes arg5 and arg6 before two
                // Function0 values.
                return NicknameScreenKt.nicknameScreenWithDefaults((NicknameUiState.Content) this.arg1, (ErrorHolder) this.arg2, (String) this.arg5, (Function1) this.arg6, (Function0) this.arg3, (Function0) this.arg4, this.changedBits, (Composer) obj, (Integer) obj2);
            case 5:
                return PhoneConfirmScreenKt.showContentState((ComposeViewOwner) this.arg1, (PhoneConfirmUiState.Content) this.arg2, (ProcessType) this.arg5, (Function1) this.arg6, (Function0) this.arg3, (Function0) this.arg4, this.changedBits, (Composer) obj, (Integer) obj2);
            case 6:
                return PhoneCountriesBottomSheetKt.recomposeBottomSheet((Factory) this.arg1, (List) this.arg2, (CountryCallingCode) this.arg4, (Function1) this.arg5, (SheetState) this.arg6, (Function0) this.arg3, this.changedBits, (Composer) obj, (Integer) obj2);
            case 7:
                return QrAuthInfoControllerKt.QrAuthInfoControllerRecompose((ServiceStateListener) this.arg1, (QrAuthRoute.AuthInfo) this.arg2, (Config) this.arg4, (ResourceMapper) this.arg5, (Function1) this.arg6, (Function0) this.arg3, this.changedBits, (Composer) obj, (Integer) obj2);
            case 8:
                return AuthNavHostKt.updateAuthNavHost((AuthEntryActivityComponent) this.arg1, (Config) this.arg2, (ResultData) this.arg3, (RemoteConfig) this.arg4, (ProcessMapper) this.arg5, (ResourceMapper) this.arg6, this.changedBits, (Composer) obj, (Integer) obj2);
            case 9:
                // Sets the lowest bit before updateChangedFlags: for example changedBits 6 becomes
                // 7, while an odd value such as 5 stays 5. The Integer passed to invoke is ignored
                // here.
                AppUtils.BankListScreen((BankListState) this.arg1, (ErrorFormatter) this.arg2, (BankListActions) this.arg5, (BankListSource) this.arg6, (Function0) this.arg3, (Function0) this.arg4, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 10:
                // Read order arg1, arg2, arg5, arg3, arg4, arg6 is exactly the parameter order of
                // the caseIndex 10 constructor, so the Integer slots and the Function1 land where
                // this call expects them.
                PrimitiveDecoder.WrongCodeError((InputCodeValue) this.arg1, (Integer) this.arg2, (Integer) this.arg5, (Function0) this.arg3, (Function0) this.arg4, (Function1) this.arg6, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 11:
                TagItemKt.renderTagItem((ErrorFormatter) this.arg1, (ServiceStateListener) this.arg2, (TokenizeHelper) this.arg4, (Function0) this.arg3, (Function2) this.arg5, (Function2) this.arg6, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                // Reached for every caseIndex outside 0 to 11; the Function1 is read from arg6 and
                // the last Function0 from arg5, which is why the SmsConfirmUiState constructor
                // stores them that way round.
                return SmsConfirmScreenKt.recomposeSmsConfirmScreen((SmsConfirmUiState) this.arg1, (ErrorHolder) this.arg2, (Function0) this.arg3, (Function0) this.arg4, (Function1) this.arg6, (Function0) this.arg5, this.changedBits, (Composer) obj, (Integer) obj2);
        }
    }

    /**
     * Parameter order arg1, arg2, arg4, arg5, arg6, then the Function0 in arg3, matches cases 2, 6
     * and 7, each of which reads arg3 as its last Function0. The caller supplies caseIndex, so
     * nothing checks that the chosen case reads slots in this order.
     */
    public RouteScreenInvoker(Object arg1, Object arg2, Object arg4, Object arg5, Object arg6, Function0 arg3, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg3 = arg3;
        this.changedBits = changedBits;
    }

    /**
     * Stores every slot in its own position, matching the read order of cases 0, 1, 3 and 8.
     */
    public RouteScreenInvoker(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.changedBits = changedBits;
    }

    /**
     * Order arg1, arg2, arg5, arg6, then two Function0 values in arg3 and arg4, matches the read
     * order of cases 4, 5 and 9.
     */
    public RouteScreenInvoker(Object arg1, Object arg2, Object arg5, Object arg6, Function0 arg3, Function0 arg4, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changedBits = changedBits;
    }

    /**
     * Fixes caseIndex at 10 and takes typed parameters, so the slot types case 10 casts to are
     * checked by the compiler at construction.
     */
    public RouteScreenInvoker(InputCodeValue arg1, Integer arg2, Integer arg5, Function0 arg3, Function0 arg4, Function1 arg6, int changedBits) {
        this.caseIndex = 10;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg5 = arg5;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg6 = arg6;
        this.changedBits = changedBits;
    }

    /**
     * Sets caseIndex to 12, which has no case of its own and so runs the default branch; the
     * Function1 goes to arg6 and the final Function0 to arg5, mirroring how default reads them.
     */
    public RouteScreenInvoker(SmsConfirmUiState arg1, ErrorHolder arg2, Function0 arg3, Function0 arg4, Function1 arg6, Function0 arg5, int changedBits) {
        this.caseIndex = 12;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg6 = arg6;
        this.arg5 = arg5;
        this.changedBits = changedBits;
    }
}
