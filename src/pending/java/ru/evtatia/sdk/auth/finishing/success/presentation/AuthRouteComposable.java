/*
 * Captures up to seven arguments plus a bit mask for one of eleven screen or controller calls in
 * the auth and two-factor flows, and replays that call when it is invoked with a composer and a
 * changed value. The constructors store their parameters into the fields first to seventh in
 * different orders. Each case in invoke reads the fields back in the order a matching constructor
 * stored them, so the target helper receives its arguments in that constructor's parameter order.
 * kind picks the case, and the stored mask and the incoming changed value are both passed on
 * unchanged.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation;

import androidx.compose.runtime.Composer;

import cj.ErrorHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterControllerKt;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameControllerKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileScreenKt;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileUiState;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateControllerKt;
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmControllerKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoScreenKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoUiState;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.ProcessMapper;
import ru.evtatia.sdk.auth.router.account.AccountNavHostKt;
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions;
import ru.evtatia.sdk.march.ServiceStateListener;
import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmAnalyticsLogger;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmControllerKt;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreenKt;
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmUiState;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmAnalyticsLogger;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmControllerKt;
import ru.evtatia.sdk.two_fa.utils.ResourceMapper;

// Restart lambda shared by several screens and controllers; kind selects which one is re-invoked.
public final class AuthRouteComposable implements Function2 {
    /**
     * 0 to 9 select explicit cases; 10, set by the SMS constructor, and any other value reach the
     * default SMS controller branch.
     */
    public final int kind;
    /**
     * These untyped slots are reused by every kind, so their meaning depends entirely on kind and
     * on which constructor filled them.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * Stored flags forwarded as they are to the target helper, next to the caller's changed value.
     */
    public final int mask;

    /**
     * Fixes kind at 8 and fills first to seventh in parameter order, which is the order case 8
     * reads them back. Config and ResourceMapper here are the two-factor types from the imports,
     * not the auth types named in full elsewhere.
     */
    public AuthRouteComposable(Config _config, EmailConfirmInteractor _interactor, ResourceMapper _resourceMapper, EmailConfirmAnalyticsLogger _analyticsLogger, Function1 _onResult, Function0 _firstAction, Function0 _secondAction, int i) {
        this.kind = 8;
        this.first = _config;
        this.second = _interactor;
        this.third = _resourceMapper;
        this.fourth = _analyticsLogger;
        this.fifth = _onResult;
        this.sixth = _firstAction;
        this.seventh = _secondAction;
        this.mask = i;
    }

    /**
     * Stores its third and fourth parameters in sixth and seventh and shifts the rest to third,
     * fourth and fifth. Cases 2, 3, 4 and 7 read sixth, seventh, third, fourth and fifth in that
     * order, so their helpers see arguments in this constructor's parameter order.
     */
    public AuthRouteComposable(Object _first, Object _second, Object _sixth, Object _seventh, Object _third, Object _fourth, Object _fifth, int i, int kind) {
        this.kind = kind;
        this.first = _first;
        this.second = _second;
        this.sixth = _sixth;
        this.seventh = _seventh;
        this.third = _third;
        this.fourth = _fourth;
        this.fifth = _fifth;
        this.mask = i;
    }

    /**
     * The launcher goes to seventh and the remaining parameters to third through sixth, matching
     * the read order of cases 1 and 5. components is typed Object: case 1 casts it to the auth
     * Config and case 5 to Config.ProductType, so the caller must match it to the kind.
     */
    public AuthRouteComposable(ServiceStateListener _close, AuthRoute _route, ResultData _launcher, Object components, ru.evtatia.sdk.auth.utils.ResourceMapper _resourceMapper, DefaultNavigationActions _navigationActions, Function0 _onRouteFinish, int i, int kind) {
        this.kind = kind;
        this.first = _close;
        this.second = _route;
        this.seventh = _launcher;
        this.third = components;
        this.fourth = _resourceMapper;
        this.fifth = _navigationActions;
        this.sixth = _onRouteFinish;
        this.mask = i;
    }

    /**
     * Puts the item in fifth and the four actions in sixth, seventh, third and fourth. Cases 0, 6
     * and 9 read the actions back in that order, so the first action given here is the first one
     * the screen gets. Case 0 reads the item last as a Function0, case 6 third as a QrAuthConfig,
     * and case 9 third as a Function1.
     */
    public AuthRouteComposable(Object _uiState, ErrorHolder _onLogin, Object _item, Function0 _firstAction, Function0 _secondAction, Function0 _thirdAction, Function0 _fourthAction, int i, int kind) {
        this.kind = kind;
        this.first = _uiState;
        this.second = _onLogin;
        this.fifth = _item;
        this.sixth = _firstAction;
        this.seventh = _secondAction;
        this.third = _thirdAction;
        this.fourth = _fourthAction;
        this.mask = i;
    }

    /**
     * Fixes kind at 10, which falls to the default branch. onResult is stored in fifth and read
     * last there, after the two actions from sixth and seventh.
     */
    public AuthRouteComposable(Config _config, SmsConfirmInteractor _interactor, ResourceMapper _resourceMapper, SmsConfirmAnalyticsLogger _analyticsLogger, Function0 _firstAction, Function0 _secondAction, Function1 _onResult, int i) {
        this.kind = 10;
        this.first = _config;
        this.second = _interactor;
        this.third = _resourceMapper;
        this.fourth = _analyticsLogger;
        this.sixth = _firstAction;
        this.seventh = _secondAction;
        this.fifth = _onResult;
        this.mask = i;
    }

    @Override
    public final Object invoke(Object composerMaybe, Object changedMaybe) {
        // A field holding the wrong type for the chosen kind is only detected here, as a
        // ClassCastException, and a null changed value fails when it is unboxed to int.
        switch (this.kind) {
            case 0:
                return AuthFinishingSuccessScreenKt.invokeAuthFinishingSuccessScreen(
                        (AuthFinishingSuccessUiState) this.first,
                        (ErrorHolder) this.second,
                        (Function0) this.sixth,
                        (Function0) this.seventh,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        (Function0) this.fifth,
                        this.mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
            case 1:
                return LoginEnterControllerKt.loginEnterControllerUpdate(
                        (ServiceStateListener) this.first,
                        (AuthRoute.LoginEnter) this.second,
                        (ResultData) this.seventh,
                        (ru.evtatia.sdk.auth.Config) this.third,
                        (ru.evtatia.sdk.auth.utils.ResourceMapper) this.fourth,
                        (DefaultNavigationActions) this.fifth,
                        (Function0) this.sixth,
                        this.mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
            case 2:
                // Unlike the other route cases, this one reads a String from seventh and a
                // ResultData from third, and it passes a Function2 instead of a finish callback.
                return NicknameControllerKt.renderNickname(
                        (ServiceStateListener) this.first,
                        (AuthRoute.Nickname) this.second,
                        (ru.evtatia.sdk.auth.utils.ResourceMapper) this.sixth,
                        (String) this.seventh,
                        (ResultData) this.third,
                        (DefaultNavigationActions) this.fourth,
                        (Function2) this.fifth,
                        this.mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
            case 3:
                return PassportProfileScreenKt.invokeContentState(
                        (PassportProfileUiState.Content) this.first,
                        (List) this.second,
                        (Function0) this.sixth,
                        (Function0) this.seventh,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        (Function2) this.fifth,
                        this.mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
            case 4:
                // This route takes no finish callback; seventh carries a RemoteConfig and third
                // the product type.
                return PasswordCreateControllerKt.recomposeController(
                        (ServiceStateListener) this.first,
                        (AuthRoute.PasswordCreate) this.second,
                        (ResultData) this.sixth,
                        (RemoteConfig) this.seventh,
                        (ru.evtatia.sdk.auth.Config.ProductType) this.third,
                        (ru.evtatia.sdk.auth.utils.ResourceMapper) this.fourth,
                        (DefaultNavigationActions) this.fifth,
                        this.mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
            case 5:
                // Same slot layout as case 1, except that third is cast to the product type
                // instead of the auth Config.
                return PhoneConfirmControllerKt.renderPhoneConfirmController(
                        (ServiceStateListener) this.first,
                        (AuthRoute.PhoneConfirm) this.second,
                        (ResultData) this.seventh,
                        (ru.evtatia.sdk.auth.Config.ProductType) this.third,
                        (ru.evtatia.sdk.auth.utils.ResourceMapper) this.fourth,
                        (DefaultNavigationActions) this.fifth,
                        (Function0) this.sixth,
                        this.mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
            case 6:
                return QrAuthInfoScreenKt.qrAuthInfoScreenRestarter(
                        (QrAuthInfoUiState) this.first,
                        (ErrorHolder) this.second,
                        (QrAuthConfig) this.fifth,
                        (Function0) this.sixth,
                        (Function0) this.seventh,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        this.mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
            case 7:
                // first holds the account component rather than a listener, and second holds the
                // auth Config. Only the constructor with untyped first and second parameters can
                // fill this case.
                return AccountNavHostKt.AccountNavHostWithUpdate(
                        (AccountEntryActivityComponent) this.first,
                        (ru.evtatia.sdk.auth.Config) this.second,
                        (UserAccount) this.sixth,
                        (ResultData) this.seventh,
                        (RemoteConfig) this.third,
                        (ProcessMapper) this.fourth,
                        (ru.evtatia.sdk.auth.utils.ResourceMapper) this.fifth,
                        this.mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
            case 8:
                // Reads first to seventh in storage order, matching the fixed-kind email
                // constructor.
                return EmailConfirmControllerKt.restartEmailConfirmController(
                        (Config) this.first,
                        (EmailConfirmInteractor) this.second,
                        (ResourceMapper) this.third,
                        (EmailConfirmAnalyticsLogger) this.fourth,
                        (Function1) this.fifth,
                        (Function0) this.sixth,
                        (Function0) this.seventh,
                        this.mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
            case 9:
                return EmailConfirmScreenKt.restartEmailConfirmScreen(
                        (EmailConfirmUiState) this.first,
                        (ErrorHolder) this.second,
                        (Function1) this.fifth,
                        (Function0) this.sixth,
                        (Function0) this.seventh,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        this.mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
            default:
                // onResult from fifth is passed after the two actions, the reverse of case 8,
                // where it comes before them.
                return SmsConfirmControllerKt.restartSmsConfirmController(
                        (Config) this.first,
                        (SmsConfirmInteractor) this.second,
                        (ResourceMapper) this.third,
                        (SmsConfirmAnalyticsLogger) this.fourth,
                        (Function0) this.sixth,
                        (Function0) this.seventh,
                        (Function1) this.fifth,
                        this.mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
        }
    }
}
