/*
 * Packs the arguments of one of twenty render calls into a single object so that a Composer can
 * run that call again later through invoke. Each constructor fills five Object slots, the int
 * resources and the kind code. Five constructors set the kind themselves (12, 13, 14, 16 and 17),
 * and the other four take it from the caller. On invoke, the kind picks a branch that casts the
 * slots back to the types its target expects and calls that target with the supplied Composer.
 * Branches 0 and 12 to 17 pass updateChangedFlags(resources | 1) and return Unit.INSTANCE; the
 * others pass resources and the unboxed second argument through and return whatever the target
 * returns.
 */
package app.ui;

import android.os.Parcelable;

import androidx.lifecycle.p1_2;

import app.compose.ComposerImpl;

import app.compose2.Color2;

import app.logging.AppUtils;

import app.shared.PrimitiveDecoder;

import app.ui2.ComposeRuntime;
import app.ui2.Composer;

import app.uiutil.DataConverter;
import app.uiutil.SqlExec;

import app.ui.slider.StoreHolder;

import errors.ErrorHolder;

import payment.PaymentErrorScreen;

import functions.Function0;
import functions.Function1;
import functions.SuspendFunction2;
import functions.TriFunction;

import java.util.List;

import colors.ColorResolver;

import lang.StateHolder;
import lang.Unit;

import layout.ColumnScope;

import text.TextResource;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.QrAuthConfig;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.acceptTerms.presentation.AcceptTermsControllerKt;
import ru.evtatia.sdk.auth.acceptTerms.presentation.AcceptTermsScreenKt;
import ru.evtatia.sdk.auth.acceptTerms.presentation.AcceptTermsUiState;
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenIssueControllerKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureControllerKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureScreenKt;
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureUiState;
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheetKt;
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingScreenKt;
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingUiState;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterScreenKt;
import ru.evtatia.sdk.auth.login.presentation.LoginEnterUiState;
import ru.evtatia.sdk.auth.oauth.notFound.presentation.OauthNotFoundControllerKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoScreenKt;
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoUiState;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions;
import ru.evtatia.sdk.auth.select.presentation.SelectAccountControllerKt;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.n_2;
import ru.evtatia.sdk.kassa.payments.model.LinkedCard;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor;
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointControllerKt;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallScreenKt;
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallUiState;

public final class ScreenLambda
  implements SuspendFunction2
{
  // Selects which composable this shared restart lambda calls.
  public final int kind;
  /**
   * Its type depends on kind: a Function0 for most branches, a DefaultNavigationActions for kinds
   * 1, 4, 9 and 11, and a ResourceMapper for kind 3.
   */
  public final Object navigation;
  public final Object input;
  /**
   * Holds whatever the branch reads second or first. For kinds 3 and 4 it carries the store, while
   * kinds 1, 9 and 11 read their store from input instead.
   */
  public final Object model;
  public final Object extra;
  public final Object notifier;
  /**
   * This int is used in two ways. Kinds 1 to 11, 18 and the default branch forward it unchanged as
   * the argument before the Composer. Kinds 0 and 12 to 17 set its lowest bit and pass it through
   * updateChangedFlags, so a stored 6 is sent as 7 and a stored 7 stays 7.
   */
  public final int resources;

  /**
   * Sets kind 16. The parameter order matches the argument order of renderUnbindContent, except
   * that the int comes last.
   */
  public ScreenLambda(Function0 navigation, Function1 input, ru.evtatia.sdk.kassa.payments.unbind.ui.h_2 model, ColumnScope extra,
      ru.evtatia.sdk.guiCompose.views.notice.e_2 notifier, int resources)
  {
    this.kind = 16;
    this.navigation = navigation;
    this.input = input;
    this.model = model;
    this.extra = extra;
    this.notifier = notifier;
    this.resources = resources;
  }

  /**
   * Expects the Composer and a boxed Integer. A slot holding the wrong type for the current kind
   * throws ClassCastException at its cast, and a null second argument throws NullPointerException
   * when unboxed.
   */
  @Override
  public final Object invoke(Object composerObj, Object changedObj)
  {
    // Any kind outside 0 to 18 falls to the default branch, so an unexpected code reaches
    // PhoneCallScreenKt.b instead of being rejected.
    switch (kind)
    {
    // Kind 0 has no constructor of its own. The generic constructor that takes input, model,
    // extra, notifier and navigation in that order fills the slots this branch reads.
    case 0:
      {
        String text = (String) input;
        ScreenConfig config = (ScreenConfig) model;
        Color2 color = (Color2) extra;
        TriFunction content = (TriFunction) notifier;
        Function0 callback = (Function0) navigation;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The int goes in as updateChangedFlags(resources | 1) rather than as the caller's value,
        // and composeDialog's result is replaced by Unit.INSTANCE.
        ServiceStateListener.composeDialog(text, config, color, content, callback, composer, ComposeRuntime.updateChangedFlags(resources | 1));
        return Unit.INSTANCE;
      }
    case 1:
      {
        // Kinds 1, 9 and 11 share one slot layout: store in input, route in model, config in
        // extra, mapper in notifier and navigation actions in navigation.
        ru.evtatia.sdk.march.j store = (ru.evtatia.sdk.march.j) input;
        AuthRoute.AcceptTerms route = (AuthRoute.AcceptTerms) model;
        Config config = (Config) extra;
        ResourceMapper resourceMapper = (ResourceMapper) notifier;
        DefaultNavigationActions navigationActions = (DefaultNavigationActions) navigation;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        // The int and the caller's changed value are both forwarded unmodified, and the target's
        // own return value becomes the result of invoke.
        return AcceptTermsControllerKt.c(store, route, config, resourceMapper, navigationActions, resources, composer, changed);
      }
    case 2:
      {
        // The two callbacks are taken from navigation first and notifier second, and they keep
        // that order in the call.
        AcceptTermsUiState.Content state = (AcceptTermsUiState.Content) input;
        ErrorHolder errorHolder = (ErrorHolder) model;
        Config config = (Config) extra;
        Function0 first = (Function0) navigation;
        Function0 second = (Function0) notifier;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        return AcceptTermsScreenKt.a(state, errorHolder, config, first, second, resources, composer, changed);
      }
    case 3:
      {
        // Kinds 3 and 4 read the store from model and the first String from input. The constructor
        // that takes the store as its first parameter stores the values in exactly this layout.
        ru.evtatia.sdk.march.j store = (ru.evtatia.sdk.march.j) model;
        String first = (String) input;
        List list = (List) extra;
        String second = (String) notifier;
        ResourceMapper resourceMapper = (ResourceMapper) navigation;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        return AuxTokenIssueControllerKt.d(store, first, list, second, resourceMapper, resources, composer, changed);
      }
    case 4:
      {
        ru.evtatia.sdk.march.j store = (ru.evtatia.sdk.march.j) model;
        String first = (String) input;
        String second = (String) extra;
        // All three Strings are forwarded in the order input, extra, notifier. Swapping slots
        // would still compile but would pass the texts to the wrong parameters.
        String third = (String) notifier;
        DefaultNavigationActions navigationActions = (DefaultNavigationActions) navigation;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        return AuthFinishingFailureControllerKt.a(store, first, second, third, navigationActions, resources, composer, changed);
      }
    case 5:
      {
        // Kinds 5, 6 and 7 share one shape: a first value in input, a holder in model, and three
        // Function0 callbacks taken from navigation, extra and notifier in that order.
        AuthFinishingFailureUiState state = (AuthFinishingFailureUiState) input;
        ErrorHolder errorHolder = (ErrorHolder) model;
        Function0 first = (Function0) navigation;
        Function0 second = (Function0) extra;
        Function0 third = (Function0) notifier;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        return AuthFinishingFailureScreenKt.b(state, errorHolder, first, second, third, resources, composer, changed);
      }
    case 6:
      {
        String text = (String) input;
        // Unlike kinds 5 and 7, model holds a StoreHolder rather than an ErrorHolder, and input
        // holds plain text.
        StoreHolder storeHolder = (StoreHolder) model;
        Function0 first = (Function0) navigation;
        Function0 second = (Function0) extra;
        Function0 third = (Function0) notifier;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        return SupportBottomSheetKt.b(text, storeHolder, first, second, third, resources, composer, changed);
      }
    case 7:
      {
        AuthLoadingUiState state = (AuthLoadingUiState) input;
        ErrorHolder errorHolder = (ErrorHolder) model;
        Function0 first = (Function0) navigation;
        Function0 second = (Function0) extra;
        Function0 third = (Function0) notifier;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        return AuthLoadingScreenKt.c(state, errorHolder, first, second, third, resources, composer, changed);
      }
    case 8:
      {
        LoginEnterUiState state = (LoginEnterUiState) input;
        ErrorHolder errorHolder = (ErrorHolder) model;
        Function0 first = (Function0) navigation;
        // Kind 8 follows the kind 5 layout, but extra must hold a Function1, so a Function0 placed
        // there throws ClassCastException.
        Function1 second = (Function1) extra;
        Function0 third = (Function0) notifier;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        return LoginEnterScreenKt.b(state, errorHolder, first, second, third, resources, composer, changed);
      }
    case 9:
      {
        ru.evtatia.sdk.march.j store = (ru.evtatia.sdk.march.j) input;
        AuthRoute.OauthNotFound route = (AuthRoute.OauthNotFound) model;
        // This branch uses the kind 1 layout, except that extra must be a RemoteConfig rather than
        // a Config.
        RemoteConfig remoteConfig = (RemoteConfig) extra;
        ResourceMapper resourceMapper = (ResourceMapper) notifier;
        DefaultNavigationActions navigationActions = (DefaultNavigationActions) navigation;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        return OauthNotFoundControllerKt.d(store, route, remoteConfig, resourceMapper, navigationActions, resources, composer, changed);
      }
    case 10:
      {
        // The ComposerImpl stored in input is a separate object from the Composer given to invoke,
        // and both are forwarded to the target.
        ComposerImpl host = (ComposerImpl) input;
        QrAuthInfoUiState.Content state = (QrAuthInfoUiState.Content) model;
        QrAuthConfig qrAuthConfig = (QrAuthConfig) extra;
        Function0 first = (Function0) navigation;
        Function0 second = (Function0) notifier;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        return QrAuthInfoScreenKt.e(host, state, qrAuthConfig, first, second, resources, composer, changed);
      }
    case 11:
      {
        ru.evtatia.sdk.march.j store = (ru.evtatia.sdk.march.j) input;
        // This branch uses the same slots as kind 1 with a different route type, so a lambda built
        // for one of them fails the route cast in the other.
        AuthRoute.SelectAccount route = (AuthRoute.SelectAccount) model;
        Config config = (Config) extra;
        ResourceMapper resourceMapper = (ResourceMapper) notifier;
        DefaultNavigationActions navigationActions = (DefaultNavigationActions) navigation;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        return SelectAccountControllerKt.b(store, route, config, resourceMapper, navigationActions, resources, composer, changed);
      }
    case 12:
      {
        AppUtils utils = (AppUtils) input;
        Color2 color = (Color2) extra;
        ColorResolver colorResolver = (ColorResolver) model;
        ru.evtatia.sdk.kassa.payments.api.a_2 api = (ru.evtatia.sdk.kassa.payments.api.a_2) notifier;
        Function0 callback = (Function0) navigation;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Kind 12 comes only from its own constructor. That constructor places extra before model
        // in the parameter list to match ColoredSurface's argument order, and Unit.INSTANCE is
        // returned regardless of the call.
        PrimitiveDecoder.ColoredSurface(utils, color, colorResolver, api, callback, composer, ComposeRuntime.updateChangedFlags(resources | 1));
        return Unit.INSTANCE;
      }
    case 13:
      {
        // Here model carries a SuspendFunction2 that is forwarded as content, so one lambda of
        // this class can wrap another.
        SuspendFunction2 content = (SuspendFunction2) model;
        Function0 callback = (Function0) navigation;
        String text = (String) input;
        ru.evtatia.sdk.kassa.payments.errorFormatter.b_2 errorFormatter = (ru.evtatia.sdk.kassa.payments.errorFormatter.b_2) extra;
        n_2 step = (n_2) notifier;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Like the other Unit-returning branches, this branch sends updateChangedFlags(resources |
        // 1) rather than the value passed to invoke.
        PaymentErrorScreen.showPaymentError(content, callback, text, errorFormatter, step, composer, ComposeRuntime.updateChangedFlags(resources | 1));
        return Unit.INSTANCE;
      }
    case 14:
      {
        TextResource first = (TextResource) model;
        TextResource second = (TextResource) extra;
        Function0 firstCallback = (Function0) navigation;
        String text = (String) input;
        Function0 secondCallback = (Function0) notifier;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The two TextResources come from model and extra, and the String from input sits between
        // the two callbacks in the call.
        AppUtils.ComposeCloseHeader(first, second, firstCallback, text, secondCallback, composer, ComposeRuntime.updateChangedFlags(resources | 1));
        return Unit.INSTANCE;
      }
    case 15:
      {
        // Kind 15 has no constructor of its own. Its slots must be filled through a generic
        // constructor in the order input, model, extra, notifier, navigation.
        LinkedCard card = (LinkedCard) input;
        ru.evtatia.sdk.kassa.payments.model.i_2 cardModel = (ru.evtatia.sdk.kassa.payments.model.i_2) model;
        p1_2 owner = (p1_2) extra;
        Function1 listener = (Function1) notifier;
        Function0 callback = (Function0) navigation;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        SqlExec.execute(card, cardModel, owner, listener, callback, composer, ComposeRuntime.updateChangedFlags(resources | 1));
        return Unit.INSTANCE;
      }
    case 16:
      {
        Function0 callback = (Function0) navigation;
        Function1 listener = (Function1) input;
        ru.evtatia.sdk.kassa.payments.unbind.ui.h_2 params = (ru.evtatia.sdk.kassa.payments.unbind.ui.h_2) model;
        ColumnScope scope = (ColumnScope) extra;
        ru.evtatia.sdk.guiCompose.views.notice.e_2 notice = (ru.evtatia.sdk.guiCompose.views.notice.e_2) notifier;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Same call pattern as kind 17, but model here holds the data object and input holds the
        // Function1.
        DataConverter.renderUnbindContent(callback, listener, params, scope, notice, composer, ComposeRuntime.updateChangedFlags(resources | 1));
        return Unit.INSTANCE;
      }
    case 17:
      {
        // Kind 17 swaps the roles of kind 16's slots: input holds the state object and model holds
        // the listener.
        ru.evtatia.sdk.kassa.payments.unbind.ui.f_2 state = (ru.evtatia.sdk.kassa.payments.unbind.ui.f_2) input;
        Function0 callback = (Function0) navigation;
        Function1 listener = (Function1) model;
        ColumnScope scope = (ColumnScope) extra;
        ru.evtatia.sdk.guiCompose.views.notice.e_2 notice = (ru.evtatia.sdk.guiCompose.views.notice.e_2) notifier;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        DataConverter.renderUnbindSheet(state, callback, listener, scope, notice, composer, ComposeRuntime.updateChangedFlags(resources | 1));
        return Unit.INSTANCE;
      }
    case 18:
      {
        // The Config and ResourceMapper here come from the two_fa package, not the auth classes of
        // the same simple name, so values built for the auth branches fail these casts.
        ru.evtatia.sdk.two_fa.Config config = (ru.evtatia.sdk.two_fa.Config) input;
        EntryPointInteractor interactor = (EntryPointInteractor) model;
        ru.evtatia.sdk.two_fa.utils.ResourceMapper resourceMapper = (ru.evtatia.sdk.two_fa.utils.ResourceMapper) extra;
        Function1 listener = (Function1) notifier;
        Function0 callback = (Function0) navigation;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        return EntryPointControllerKt.e(config, interactor, resourceMapper, listener, callback, resources, composer, changed);
      }
    default:
      {
        // The default branch expects a Function1 in notifier, while navigation and extra hold
        // Function0 callbacks.
        PhoneCallUiState state = (PhoneCallUiState) input;
        ErrorHolder errorHolder = (ErrorHolder) model;
        Function0 first = (Function0) navigation;
        Function0 second = (Function0) extra;
        Function1 third = (Function1) notifier;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        return PhoneCallScreenKt.b(state, errorHolder, first, second, third, resources, composer, changed);
      }
    }
  }

  /**
   * Sets kind 13. The parameters arrive in the same order that showPaymentError receives them.
   */
  public ScreenLambda(SuspendFunction2 model, Function0 navigation, String input, ru.evtatia.sdk.kassa.payments.errorFormatter.b_2 extra, n_2 notifier, int resources)
  {
    this.kind = 13;
    this.model = model;
    this.navigation = navigation;
    this.input = input;
    this.extra = extra;
    this.notifier = notifier;
    this.resources = resources;
  }

  /**
   * Stores the kind as given without checking it. Note that navigation comes before notifier here,
   * the reverse of the fully generic constructor.
   */
  public ScreenLambda(Object input, Object model, Parcelable extra, Function0 navigation, Function0 notifier, int resources, int kind)
  {
    this.kind = kind;
    this.input = input;
    this.model = model;
    this.extra = extra;
    this.navigation = navigation;
    this.notifier = notifier;
    this.resources = resources;
  }

  /**
   * The two StateHolder parameters go into extra and notifier. The branch chosen by kind then
   * casts those slots to the callback types it needs.
   */
  public ScreenLambda(Object input, Object model, Function0 navigation, StateHolder extra, StateHolder notifier, int resources, int kind)
  {
    this.kind = kind;
    this.input = input;
    this.model = model;
    this.navigation = navigation;
    this.extra = extra;
    this.notifier = notifier;
    this.resources = resources;
  }

  /**
   * Takes every slot as Object, so a mismatch between kind and argument types surfaces only when
   * invoke casts. Its order, input, model, extra, notifier, navigation, fits kinds 0, 1, 9, 11, 15
   * and 18.
   */
  public ScreenLambda(Object input, Object model, Object extra, Object notifier, Object navigation, int resources, int kind)
  {
    this.kind = kind;
    this.input = input;
    this.model = model;
    this.extra = extra;
    this.notifier = notifier;
    this.navigation = navigation;
    this.resources = resources;
  }

  /**
   * Sets kind 12, and each parameter lands in the slot the kind 12 branch casts it from.
   */
  public ScreenLambda(AppUtils input, Color2 extra, ColorResolver model, ru.evtatia.sdk.kassa.payments.api.a_2 notifier, Function0 navigation, int resources)
  {
    this.kind = 12;
    this.input = input;
    this.extra = extra;
    this.model = model;
    this.notifier = notifier;
    this.navigation = navigation;
    this.resources = resources;
  }

  /**
   * Sets kind 17, placing the listener in model and the state object in input.
   */
  public ScreenLambda(ru.evtatia.sdk.kassa.payments.unbind.ui.f_2 input, Function0 navigation, Function1 model, ColumnScope extra,
      ru.evtatia.sdk.guiCompose.views.notice.e_2 notifier, int resources)
  {
    this.kind = 17;
    this.input = input;
    this.navigation = navigation;
    this.model = model;
    this.extra = extra;
    this.notifier = notifier;
    this.resources = resources;
  }

  /**
   * The first parameter lands in model and the second in input, which is the layout kinds 3 and 4
   * read back.
   */
  public ScreenLambda(ru.evtatia.sdk.march.j model, String input, Object extra, String notifier, Object navigation, int resources, int kind)
  {
    this.kind = kind;
    this.model = model;
    this.input = input;
    this.extra = extra;
    this.notifier = notifier;
    this.navigation = navigation;
    this.resources = resources;
  }

  /**
   * Sets kind 14, storing the String in input even though it sits fourth in both this parameter
   * list and the ComposeCloseHeader call.
   */
  public ScreenLambda(TextResource model, TextResource extra, Function0 navigation, String input, Function0 notifier, int resources)
  {
    this.kind = 14;
    this.model = model;
    this.extra = extra;
    this.navigation = navigation;
    this.input = input;
    this.notifier = notifier;
    this.resources = resources;
  }
}
