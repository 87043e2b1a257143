/*
 * Stores a composable function's arguments so the composition can call it again later, with one
 * class serving many screens and sceneIndex picking which function runs. The four Object fields
 * carry arguments whose types differ per case and are cast back inside invoke, so a sceneIndex
 * that does not match the stored objects fails with ClassCastException only when invoke runs.
 * invoke gets the composer as its first argument and, in most cases, a boxed int of changed flags
 * as its second. Cases 0 and 20 to 24 derive new flags from changedBits, ignore the second
 * argument and return Unit; all the others forward changedBits together with that int and return
 * the called function's result.
 */
package app.ui5;

import app.callbacks.ComposeViewOwner;

import app.ui2.ComposeRuntime;
import app.ui2.Composable;

import uistate.ErrorHolder;
import uistate.PreviewState;

import app.compose.LayoutScope;

import functions.Function0;
import functions.Function1;
import functions.SuspendFunction2;

import app.compose2.Color2;

import app.shared.PrimitiveDecoder;

import builders.BuilderExtensions;

import app.logging.AppUtils;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueScreenKt;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueUiState;
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpScreenKt;
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpUiState;
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmScreenKt;
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmUiState;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterScreenKt;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterUiState;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameScreenKt;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameUiState;
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureScreenKt;
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureUiState;
import ru.evtatia.sdk.auth.passport.presentation.PassportProfileScreenKt;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetKt;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishControllerKt;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishScreenKt;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishUiState;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesScreenKt;
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesUiState;
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent;
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureScreenKt;
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureUiState;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthNavHostKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaScreenKt;
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaUiState;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdControllerKt;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdScreenKt;
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdUiState;
import ru.evtatia.sdk.auth.ui.compose.ExpireDialogKt;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ItemStyle;
import ru.evtatia.sdk.kassa.payments.paymentAuth.AttemptsLeftInfo;
import ru.evtatia.sdk.kassa.payments.paymentAuth.InputCode;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PointsRepository;
import ru.evtatia.sdk.march.Controller;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmScreenKt;
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmUiState;
import ru.evtatia.sdk.two_fa.utils.DefaultStateKt;

import core.Unit;

import app.ui.slider.StoreHolder;

public final class ScreenLambda implements SuspendFunction2 {
    /**
     * Picks the branch in invoke: 0 to 26 each have their own case, and any other value, negative
     * ones included, falls to the default branch.
     */
    public final int sceneIndex;
    /**
     * Untyped argument slot whose real type depends on sceneIndex, for example a SheetContent in
     * cases 0 and 20 but a String in case 17.
     */
    public final Object target;
    /**
     * Second untyped slot; depending on the case it holds state, an ErrorHolder, a config, a
     * String or a callback.
     */
    public final Object data;
    /**
     * Third untyped slot; usually an event callback, but a String, a PreviewState, a Config or a
     * Color2 in some cases.
     */
    public final Object onEvent;
    /**
     * Fourth untyped slot; usually a no-argument callback, but navigation actions, a
     * ResourceMapper or an ItemStyle in some cases.
     */
    public final Object onNavigate;
    /**
     * Flags captured when the lambda was made; most cases forward them unchanged, while the
     * Unit-returning cases combine them with the low bit and run them through
     * ComposeRuntime.updateChangedFlags.
     */
    public final int changedBits;

    /**
     * Fixes sceneIndex at 20 and takes its arguments in a different order from the general
     * constructor, namely data, onEvent, onNavigate and then target, which is the order case 20
     * passes them on.
     */
    public ScreenLambda(StoreHolder data, Color2 onEvent, Function0 onNavigate, SheetContent target, int changedBits) {
        this.sceneIndex = 20;
        this.data = data;
        this.onEvent = onEvent;
        this.onNavigate = onNavigate;
        this.target = target;
        this.changedBits = changedBits;
    }

    /**
     * o is cast to Composable in every branch, while o1 is unboxed as Integer only where it is
     * used, so a null o1 throws NullPointerException in those branches but is ignored in cases 0
     * and 20 to 24.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        // sceneIndex selects which captured composable is restarted with the stored arguments
        switch (sceneIndex) {
            // Calls show on the stored SheetContent itself, passing the other three slots in
            // order, and returns Unit whatever show does.
            case 0: {
                SheetContent p1 = (SheetContent) target;
                Composable p2 = (Composable) o;
                // Here the low bit is set after updateChangedFlags: for changedBits 6 the call
                // sees 6 and its result gets bit 1 forced on, whereas cases 20 to 24 turn 6 into 7
                // before the call.
                int newChanged = ComposeRuntime.updateChangedFlags(changedBits) | 1;
                p1.show(data, onEvent, onNavigate, p2, newChanged);
                return Unit.INSTANCE;
            }
            // Screen inside a LayoutScope with a Content state and two no-argument callbacks; the
            // stored changedBits and the caller's int go in as separate arguments and the result
            // is returned as is.
            case 1: {
                LayoutScope scope = (LayoutScope) target;
                AuxTokenIssueUiState.Content state = (AuxTokenIssueUiState.Content) data;
                Function0 onEvent2 = (Function0) onEvent;
                Function0 onNavigate2 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return AuxTokenIssueScreenKt.invoke(
                        scope, state, onEvent2, onNavigate2,
                        changedBits, content, changed
                );
            }
            // Same shape as case 1, except that the state sits in target and an ErrorHolder in
            // data.
            case 2: {
                ConfirmationHelpUiState state = (ConfirmationHelpUiState) target;
                ErrorHolder errorHolder = (ErrorHolder) data;
                Function0 onEvent3 = (Function0) onEvent;
                Function0 onNavigate3 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return ConfirmationHelpScreenKt.invoke(
                        state, errorHolder, onEvent3, onNavigate3,
                        changedBits, content, changed
                );
            }
            // EmailConfirmScreenKt.invoke is overloaded, and the static types after the casts pick
            // the overload: this case passes a Content state, a RemoteConfig and a String from
            // onEvent.
            case 3: {
                EmailConfirmUiState.Content state = (EmailConfirmUiState.Content) target;
                RemoteConfig config = (RemoteConfig) data;
                String value = (String) onEvent;
                Function0 onNavigate4 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return EmailConfirmScreenKt.invoke(
                        state, config, value, onNavigate4,
                        changedBits, content, changed
                );
            }
            // The other overload, which receives the full state, a Config.ProductType and a
            // no-argument callback.
            case 4: {
                EmailConfirmUiState state = (EmailConfirmUiState) target;
                Config.ProductType productType = (Config.ProductType) data;
                Function0 onEvent2 = (Function0) onEvent;
                Function0 onNavigate5 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return EmailConfirmScreenKt.invoke(
                        state, productType, onEvent2, onNavigate5,
                        changedBits, content, changed
                );
            }
            // Like case 1 inside a LayoutScope, but the event handler here is a Function1 and so
            // takes an argument.
            case 5: {
                LayoutScope scope = (LayoutScope) target;
                LoginEnterUiState.Content state = (LoginEnterUiState.Content) data;
                Function1 event = (Function1) onEvent;
                Function0 onNavigate6 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return LoginEnterScreenKt.invoke(
                        scope, state, event, onNavigate6,
                        changedBits, content, changed
                );
            }
            // Passes a Content state from target, a String from data and a one-argument event
            // handler.
            case 6: {
                NicknameUiState.Content state = (NicknameUiState.Content) target;
                String title = (String) data;
                Function1 event = (Function1) onEvent;
                Function0 onNavigate7 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return NicknameScreenKt.invoke(
                        state, title, event, onNavigate7,
                        changedBits, content, changed
                );
            }
            // Both callback slots hold Function0 here and the ErrorHolder comes from data.
            case 7: {
                OauthFailureUiState state = (OauthFailureUiState) target;
                ErrorHolder errorHolder = (ErrorHolder) data;
                Function0 state2 = (Function0) onEvent;
                Function0 error = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return OauthFailureScreenKt.invoke(
                        state, errorHolder, state2, error,
                        changedBits, content, changed
                );
            }
            // data holds a no-argument callback rather than a state object, next to the
            // UserAccount in target.
            case 8: {
                UserAccount account = (UserAccount) target;
                Function0 onLogoutExplicit = (Function0) data;
                Function0 onEvent5 = (Function0) onEvent;
                Function0 onNavigate8 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return PassportProfileScreenKt.invoke(
                        account, onLogoutExplicit, onEvent5, onNavigate8,
                        changedBits, content, changed
                );
            }
            // Calls showSheet rather than invoke, and onEvent holds a PreviewState here instead of
            // a callback.
            case 9: {
                EmailTechnicalSupportBottomSheetData sheetData = (EmailTechnicalSupportBottomSheetData) target;
                StoreHolder p3 = (StoreHolder) data;
                PreviewState previewState = (PreviewState) onEvent;
                Function0 p2 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return EmailTechnicalSupportBottomSheetKt.showSheet(
                        sheetData, p3, previewState, p2,
                        changedBits, content, changed
                );
            }
            // All four slots hold non-function objects here: a Controller, a route, a Config and
            // navigation actions.
            case 10: {
                Controller controller = (Controller) target;
                AuthRoute.PasswordFinish route = (AuthRoute.PasswordFinish) data;
                Config config = (Config) onEvent;
                DefaultNavigationActions navigationActions = (DefaultNavigationActions) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return PasswordFinishControllerKt.recomposeController(
                        controller, route, config, navigationActions,
                        changedBits, content, changed
                );
            }
            // Same argument pattern as case 2: the state in target, an ErrorHolder in data and two
            // Function0 callbacks.
            case 11: {
                PasswordFinishUiState state = (PasswordFinishUiState) target;
                ErrorHolder errorHolder = (ErrorHolder) data;
                Function0 p2 = (Function0) onEvent;
                Function0 changedMessage = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return PasswordFinishScreenKt.invoke(
                        state, errorHolder, p2, changedMessage,
                        changedBits, content, changed
                );
            }
            // Passes a Content state, a StoreHolder, a one-argument event handler and a
            // no-argument callback from onNavigate.
            case 12: {
                PhoneCountriesUiState.Content state = (PhoneCountriesUiState.Content) target;
                StoreHolder store = (StoreHolder) data;
                Function1 event = (Function1) onEvent;
                Function0 onNavigateBack = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return PhoneCountriesScreenKt.invoke(
                        state, store, event, onNavigateBack,
                        changedBits, content, changed
                );
            }
            // A Content state with an ErrorHolder and two no-argument callbacks.
            case 13: {
                QrAuthFailureUiState.Content state = (QrAuthFailureUiState.Content) target;
                ErrorHolder errorHolder = (ErrorHolder) data;
                Function0 onCloseRequest = (Function0) onEvent;
                Function0 onEventAction = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return QrAuthFailureScreenKt.invoke(
                        state, errorHolder, onCloseRequest, onEventAction,
                        changedBits, content, changed
                );
            }
            // Passes an activity component, a Config, a String taken from onEvent and a
            // ResourceMapper taken from onNavigate.
            case 14: {
                QrAuthActivityComponent component = (QrAuthActivityComponent) target;
                Config config = (Config) data;
                String env2 = (String) onEvent;
                ResourceMapper errorMapper = (ResourceMapper) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return QrAuthNavHostKt.qrAuthNavHostContent(
                        component, config, env2, errorMapper,
                        changedBits, content, changed
                );
            }
            // Same shape as cases 2 and 13, with the state in target, an ErrorHolder in data and
            // two Function0 callbacks.
            case 15: {
                EsiaUiState uiState = (EsiaUiState) target;
                ErrorHolder errorHolder = (ErrorHolder) data;
                Function0 accountState = (Function0) onEvent;
                Function0 onNavigate4 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return EsiaScreenKt.invoke(
                        uiState, errorHolder, accountState, onNavigate4,
                        changedBits, content, changed
                );
            }
            // The controller function called here is overloaded; this overload takes a Controller,
            // a String and a one-argument event handler.
            case 16: {
                Controller controller2 = (Controller) target;
                String value = (String) data;
                Function1 event = (Function1) onEvent;
                Function0 onNavigate9 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return SberIdControllerKt.invoke(
                        controller2, value, event, onNavigate9,
                        changedBits, content, changed
                );
            }
            // The other overload of case 16's function, taking a String from target and three
            // no-argument callbacks.
            case 17: {
                String url = (String) target;
                Function0 dispatcher = (Function0) data;
                Function0 successAction = (Function0) onEvent;
                Function0 closeDialog = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return SberIdControllerKt.invoke(
                        url, dispatcher, successAction, closeDialog,
                        changedBits, content, changed
                );
            }
            // A state from target with an ErrorHolder and two no-argument callbacks.
            case 18: {
                SberIdUiState uiState = (SberIdUiState) target;
                ErrorHolder errorHolder = (ErrorHolder) data;
                Function0 onBack = (Function0) onEvent;
                Function0 onQrAuth = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return SberIdScreenKt.invoke(
                        uiState, errorHolder, onBack, onQrAuth,
                        changedBits, content, changed
                );
            }
            // Passes a ResourceMapper, a ProcessType and two no-argument callbacks.
            case 19: {
                ResourceMapper errorMapper = (ResourceMapper) target;
                ProcessType processType = (ProcessType) data;
                Function0 appState = (Function0) onEvent;
                Function0 onDismiss = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return ExpireDialogKt.invoke(
                        errorMapper, processType, appState, onDismiss,
                        changedBits, content, changed
                );
            }
            // Passes the slots on in constructor order, with changedBits ORed with 1 before
            // updateChangedFlags, so 6 goes in as 7; it returns Unit rather than the call's
            // result.
            case 20: {
                StoreHolder p1 = (StoreHolder) data;
                Color2 state = (Color2) onEvent;
                Function0 store = (Function0) onNavigate;
                SheetContent p4 = (SheetContent) target;
                Composable p5 = (Composable) o;
                int newChanged2 = ComposeRuntime.updateChangedFlags(changedBits | 1);
                AppUtils.invoke(p1, state, store, p4, p5, newChanged2);
                return Unit.INSTANCE;
            }
            // Two Strings, a Color2 and an ItemStyle, with the same flag derivation and Unit
            // result as case 20.
            case 21: {
                String title = (String) target;
                String value2 = (String) data;
                Color2 color = (Color2) onEvent;
                ItemStyle itemStyle = (ItemStyle) onNavigate;
                Composable parent = (Composable) o;
                int newChanged3 = ComposeRuntime.updateChangedFlags(changedBits | 1);
                BuilderExtensions.invoke(title, value2, color, itemStyle, parent, newChanged3);
                return Unit.INSTANCE;
            }
            // PrimitiveDecoder.invoke is overloaded on the type held in target: a PointsRepository
            // here, AttemptsLeftInfo in case 23 and InputCode in case 24, with a one-argument
            // handler in data for all three.
            case 22: {
                PointsRepository pointsRepository = (PointsRepository) target;
                Function1 event = (Function1) data;
                Function0 onEvent2 = (Function0) onEvent;
                Function0 onNavigate2 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int newChanged2 = ComposeRuntime.updateChangedFlags(changedBits | 1);
                PrimitiveDecoder.invoke(pointsRepository, event, onEvent2, onNavigate2, content, newChanged2);
                return Unit.INSTANCE;
            }
            // Same call pattern as case 22 with AttemptsLeftInfo in target; changedBits 0 goes in
            // as 1.
            case 23: {
                AttemptsLeftInfo attemptsLeftInfo = (AttemptsLeftInfo) target;
                Function1 event = (Function1) data;
                Function0 onEvent2 = (Function0) onEvent;
                Function0 onNavigate2 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int newChanged3 = ComposeRuntime.updateChangedFlags(changedBits | 1);
                PrimitiveDecoder.invoke(attemptsLeftInfo, event, onEvent2, onNavigate2, content, newChanged3);
                return Unit.INSTANCE;
            }
            // Same call pattern as case 22 with InputCode in target, again returning Unit.
            case 24: {
                InputCode inputCode = (InputCode) target;
                Function1 event = (Function1) data;
                Function0 onEvent2 = (Function0) onEvent;
                Function0 onNavigate2 = (Function0) onNavigate;
                Composable content = (Composable) o;
                int newChanged4 = ComposeRuntime.updateChangedFlags(changedBits | 1);
                PrimitiveDecoder.invoke(inputCode, event, onEvent2, onNavigate2, content, newChanged4);
                return Unit.INSTANCE;
            }
            // Names the two-factor EmailConfirmUiState and screen in full because the imported
            // auth classes share the same simple names.
            case 25: {
                ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmUiState.Content uiState = (ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmUiState.Content) target;
                Function1 event = (Function1) data;
                Function0 onEvent2 = (Function0) onEvent;
                Function0 onNavigateUp = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreenKt.invoke(
                        uiState, event, onEvent2, onNavigateUp,
                        changedBits, content, changed
                );
            }
            // Passes a ComposeViewOwner, a Content state, a one-argument function from onEvent and
            // a no-argument callback.
            case 26: {
                ComposeViewOwner viewOwner = (ComposeViewOwner) target;
                SmsConfirmUiState.Content uiState = (SmsConfirmUiState.Content) data;
                Function1 timeFormatter = (Function1) onEvent;
                Function0 hideKeyboard = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return SmsConfirmScreenKt.invoke(
                        viewOwner, uiState, timeFormatter, hideKeyboard,
                        changedBits, content, changed
                );
            }
            // Taken for sceneIndex 27 and up or for any negative value; it expects three Strings
            // and a Function0.
            default: {
                String value = (String) target;
                String resourceId = (String) data;
                String processType2 = (String) onEvent;
                Function0 linkColor = (Function0) onNavigate;
                Composable content = (Composable) o;
                int changed = (Integer) o1;
                return DefaultStateKt.invoke(
                        value, resourceId, processType2, linkColor,
                        changedBits, content, changed
                );
            }
        }
    }

    /**
     * Stores the arguments exactly as given and checks nothing, so a sceneIndex that does not fit
     * the objects surfaces only as a ClassCastException in invoke.
     */
    public ScreenLambda(Object target, Object data, Object onEvent, Object onNavigate, int changedBits, int sceneIndex) {
        this.sceneIndex = sceneIndex;
        this.target = target;
        this.data = data;
        this.onEvent = onEvent;
        this.onNavigate = onNavigate;
        this.changedBits = changedBits;
    }
}
