/*
 * Packs the arguments of one composable content call into a two-argument function object that
 * later receives the Composer and the change-flags integer. Three typed constructors fix the
 * selector at 0, 2 or 3 and fill the shared fields for the email confirm, passport profile and
 * phone enter controllers. The untyped constructor takes the selector directly, and it is the only
 * way to reach case 1 (the OAuth not-found screen) or the default case (the two-factor phone call
 * content). invoke() casts each stored field back to the type the chosen function expects, so the
 * field names only fit case 0.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import androidx.compose.runtime.Composer;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Function;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OauthResult;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected;
import ru.evtatia.sdk.auth.oauth.notFound.presentation.OauthNotFoundScreenKt;
import ru.evtatia.sdk.auth.oauth.notFound.presentation.OauthNotFoundUiState;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileControllerKt;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.march.ServiceStateListener;
import ru.evtatia.sdk.two_fa.domain.SessionType;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallAnalyticsLogger;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallControllerKt;

public final class ControllerFunction implements Function2 {

    // Selects which content call invoke() makes; the fields below hold its arguments.
    public final int index;
    /**
     * These are generic Object slots whose meaning depends on index; for example, config holds a
     * Config.ProductType in case 0, a Config in case 2, an OauthLinkStatus in case 3 and a
     * Function0 in case 1 and the default case.
     */
    public final Object config;
    /**
     * Every case passes this unchanged as the int argument just before the Composer.
     */
    public final int extra;
    /**
     * It is typed as the common Function supertype because case 2 stores a Function1, while the
     * other cases store a Function0.
     */
    public final Function inner;
    public final Object navigationActions;
    public final Object remoteConfig;
    public final Object resourceMapper;
    public final Object resultData;
    public final Object route;
    public final Object store;

    public ControllerFunction(ServiceStateListener serviceStateListener, AuthRoute.EmailConfirm emailConfirm, ResultData resultData, RemoteConfig remoteConfig, ResourceMapper resourceMapper, Config.ProductType productType, DefaultNavigationActions defaultNavigationActions, Function0 function0, int extra) {
        this.index = 0;
        this.store = serviceStateListener;
        this.route = emailConfirm;
        this.resultData = resultData;
        this.remoteConfig = remoteConfig;
        this.resourceMapper = resourceMapper;
        this.config = productType;
        this.navigationActions = defaultNavigationActions;
        this.inner = function0;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.index) {
            case 0:
                return EmailConfirmControllerKt.emailConfirmContent((ServiceStateListener) this.store, (AuthRoute.EmailConfirm) this.route, (ResultData) this.resultData, (RemoteConfig) this.remoteConfig, (ResourceMapper) this.resourceMapper, (Config.ProductType) this.config, (DefaultNavigationActions) this.navigationActions, (Function0) this.inner, this.extra, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                // In this case store, route and resultData hold the UI state, a Flow and the error
                // model, and inner, config and navigationActions hold three Function0 callbacks in
                // that order, as the untyped constructor assigns them.
                return OauthNotFoundScreenKt.renderOauthNotFoundScreen((OauthNotFoundUiState.Content) this.store, (Flow) this.route, (ErrorOauthAccountNotConnected) this.resultData, (RemoteConfig) this.remoteConfig, (ResourceMapper) this.resourceMapper, (Function0) this.inner, (Function0) this.config, (Function0) this.navigationActions, this.extra, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return PassportProfileControllerKt.passportProfileContent((ServiceStateListener) this.store, (AuthRoute.PassportProfile) this.route, (Config) this.config, (RemoteConfig) this.remoteConfig, (ResultData) this.resultData, (ResourceMapper) this.resourceMapper, (DefaultNavigationActions) this.navigationActions, (Function1) this.inner, this.extra, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                // In this case remoteConfig carries the Config and config carries the link status,
                // which matches the crossed assignments in the phone enter constructor.
                return PhoneEnterControllerKt.recomposeController((ServiceStateListener) this.store, (AuthRoute.PhoneEnter) this.route, (Config) this.remoteConfig, (OauthResult.OauthLinkStatus) this.config, (ResourceMapper) this.resourceMapper, (ResultData) this.resultData, (DefaultNavigationActions) this.navigationActions, (Function0) this.inner, this.extra, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Any selector other than 0 to 3 lands here; the fields must hold the two-factor
                // module's own Config and ResourceMapper types rather than the auth ones, or the
                // casts fail.
                return PhoneCallControllerKt.phoneCallContent((ru.evtatia.sdk.two_fa.Config) this.store, (PhoneCallInteractor) this.route, (ru.evtatia.sdk.two_fa.utils.ResourceMapper) this.resultData, (SessionType) this.remoteConfig, (PhoneCallAnalyticsLogger) this.resourceMapper, (Function0) this.inner, (Function0) this.config, (Function1) this.navigationActions, this.extra, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    public ControllerFunction(ServiceStateListener serviceStateListener, AuthRoute.PassportProfile passportProfile, Config config, RemoteConfig remoteConfig, ResultData resultData, ResourceMapper resourceMapper, DefaultNavigationActions defaultNavigationActions, Function1 function1, int extra) {
        this.index = 2;
        this.store = serviceStateListener;
        this.route = passportProfile;
        this.config = config;
        this.remoteConfig = remoteConfig;
        this.resultData = resultData;
        this.resourceMapper = resourceMapper;
        this.navigationActions = defaultNavigationActions;
        this.inner = function1;
        this.extra = extra;
    }

    /**
     * The ten arguments go straight into fields with no type checks, so a mismatch between index
     * and the stored objects shows up only as a ClassCastException when invoke() runs.
     */
    public ControllerFunction(Object store, Object route, Object resultData, Object remoteConfig, Object resourceMapper, Function0 function0, Function0 secondFunction, Function stateHolder, int extra, int index) {
        this.store = store;
        this.route = route;
        this.resultData = resultData;
        this.remoteConfig = remoteConfig;
        this.resourceMapper = resourceMapper;
        this.inner = function0;
        this.config = secondFunction;
        this.navigationActions = stateHolder;
        this.extra = extra;
        this.index = index;
    }

    public ControllerFunction(ServiceStateListener serviceStateListener, AuthRoute.PhoneEnter phoneEnter, Config config, OauthResult.OauthLinkStatus oauthLinkStatus, ResourceMapper resourceMapper, ResultData resultData, DefaultNavigationActions defaultNavigationActions, Function0 function0, int extra) {
        this.index = 3;
        this.store = serviceStateListener;
        this.route = phoneEnter;
        this.remoteConfig = config;
        this.config = oauthLinkStatus;
        this.resourceMapper = resourceMapper;
        this.resultData = resultData;
        this.navigationActions = defaultNavigationActions;
        this.inner = function0;
        this.extra = extra;
    }
}
