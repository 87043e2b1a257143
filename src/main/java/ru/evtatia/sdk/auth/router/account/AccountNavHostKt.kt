/*
 * Builds the account flow's navigation. AccountNavHost creates a NavController, combines it with
 * the transitions mapper and the activity into navigation actions, and starts a NavHost at
 * PassportProfile carrying the initial UserAccount. buildNavGraph then registers a destination for
 * each AuthRoute type, and each destination builds a screen or route-content object from the
 * shared config, remote config, result store, resource mapper, navigation actions and DI
 * component. Routes whose fields have custom types get a typeMap so the navigation library can
 * write those fields into the route and read them back. Back presses go through the same
 * navigation actions.
 */
package ru.evtatia.sdk.auth.router.account

import android.content.Context

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import kotlin.reflect.typeOf

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.animation.defaultEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultExitTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopExitTransition
import ru.evtatia.sdk.auth.utils.ResourceMapper

@Composable
internal fun AccountNavHost(
    component: AccountEntryActivityComponent,
    config: Config,
    initialRoute: UserAccount?,
    authResultStore: ResultData,
    remoteConfig: RemoteConfig,
    transitions: ProcessMapper,
    resourcesSource: ResourceMapper,
) {
    // Both values are read once from composition locals. The context is forwarded to the
    // EmailConfirm and PhoneConfirm destinations. LocalActivity yields null when no Activity hosts
    // the composition, and that value is passed to the navigation actions as is.
    val context = LocalContext.current
    val activity = LocalActivity.current

    // rememberNavController keeps the same controller and back stack across recompositions, and
    // the navigation actions and every destination receive this same instance.
    val navController = rememberNavController()
    val navigationActions = rememberNavigationActions(navController, transitions, activity)

    // The start destination is a route object, so its UserAccount? field is serialized with the
    // UserAccountNavType registered for PassportProfile below. Without that typeMap entry, the
    // graph could not encode this start route.
    NavHost(
        navController = navController,
        startDestination = AuthRoute.PassportProfile(initialRoute),
        enterTransition = defaultEnterTransition,
        exitTransition = defaultExitTransition,
        popEnterTransition = defaultPopEnterTransition,
        popExitTransition = defaultPopExitTransition
    ) {
        buildNavGraph(
            config = config,
            remoteConfig = remoteConfig,
            resultData = authResultStore,
            resourceMapper = resourcesSource,
            navigationActions = navigationActions,
            navController = navController,
            component = component,
            context = context,
        )
    }

    // This handler is composed after NavHost, so its callback is added later. The dispatcher tries
    // the most recently added enabled callback first, so back presses reach
    // navigationActions.back() instead of the host's own pop.
    BackHandler(onBack = { navigationActions.back() })
}

/**
 * Each destination is registered by its AuthRoute class with type-safe composable<T>. A field of a
 * custom type needs a NavType in typeMap keyed by its exact KType, including nullability. So
 * typeOf<WrappedOffsetDateTime>() and typeOf<WrappedOffsetDateTime?>() are separate keys, and each
 * route must list the one its field declares.
 */
private fun NavGraphBuilder.buildNavGraph(
    config: Config,
    remoteConfig: RemoteConfig,
    resultData: ResultData,
    resourceMapper: ResourceMapper,
    navigationActions: AccountNavHostNavigationActions,
    navController: NavHostController,
    component: AccountEntryActivityComponent,
    context: Context,
) {

    // explicitNulls = true lets PassportProfile carry a null account, which happens when
    // initialRoute is null. Inside the lambda, this is the animation scope and it is the
    // NavBackStackEntry, and both are handed to the screen object's invoke.
    composable<AuthRoute.PassportProfile>(
        typeMap = mapOf(typeOf<UserAccount?>() to UserAccountNavType(explicitNulls = true, json = Json))
    ) {
        PassportProfileScreen(
            config = config,
            remoteConfig = remoteConfig,
            resultData = resultData,
            resourceMapper = resourceMapper,
            navigationActions = navigationActions,
            navController = navController,
            component = component
        )(this, it)
    }

    // Inside run the route-content object becomes this, but it still names the outer lambda's
    // NavBackStackEntry, so renderNickname receives that entry.
    composable<AuthRoute.Nickname> {
        NicknameRouteContent(
            config = config,
            mapper = resourceMapper,
            data = resultData,
            navigationActions = navigationActions,
            navController = navController,
            component = component
        ).run { renderNickname(it) }
    }

    // navTypeOf gets true for every nullable type and false for the non-null lists and
    // ProcessError, matching the declared nullability across this graph.
    composable<AuthRoute.PhoneEnter>(
        typeMap = mapOf(
            typeOf<List<CountryCallingCode>>() to navTypeOf<List<CountryCallingCode>>(false),
            typeOf<CountryCallingCode?>() to navTypeOf<CountryCallingCode?>(true),
            typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true),
        )
    ) {
        PhoneEnterRouteContent(
            data = resultData,
            config = config,
            mapper = resourceMapper,
            navigationActions = navigationActions,
            navController = navController,
            component = component
        ).run { renderPhoneEnter(it) }
    }

    composable<AuthRoute.EmailEnter>(
        typeMap = mapOf(
            typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true),
        )
    ) {
        EmailEnterRouteContent(
            config = config,
            remoteConfig = remoteConfig,
            mapper = resourceMapper,
            navigationActions = navigationActions,
            component = component
        ).run { renderEmailEnter(it) }
    }

    // A non-null WrappedOffsetDateTime maps to WrappedOffsetDateTimeNavType here and in LoginEnter
    // and PhoneConfirm, and to WrappedOffsetDateTimeNavTypeB in PasswordEnter. Routes with a
    // nullable one use navTypeOf instead.
    composable<AuthRoute.EmailConfirm>(
        typeMap = mapOf(
            typeOf<WrappedOffsetDateTime>() to WrappedOffsetDateTimeNavType(explicitNulls = false, json = Json),
        )
    ) {
        // This destination and PhoneConfirm are the only ones given the Context captured in
        // AccountNavHost.
        EmailConfirmRouteContent(
            data = resultData,
            remoteConfig = remoteConfig,
            mapper = resourceMapper,
            config = config,
            navigationActions = navigationActions,
            navController = navController,
            context = context,
            component = component
        ).run { renderEmailConfirm(it) }
    }

    composable<AuthRoute.PasswordCreate>(
        typeMap = mapOf(
            typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true),
        )
    ) {
        PasswordCreateRouteContent(
            data = resultData,
            remoteConfig = remoteConfig,
            config = config,
            mapper = resourceMapper,
            navigationActions = navigationActions,
            component = component
        ).run { renderPasswordCreate(it) }
    }

    composable<AuthRoute.PasswordEnter>(
        typeMap = mapOf(
            typeOf<Account?>() to navTypeOf<Account?>(true),
            typeOf<WrappedOffsetDateTime>() to WrappedOffsetDateTimeNavTypeB(explicitNulls = false, json = Json),
        )
    ) {
        PasswordEnterRouteContent(
            config = config,
            data = resultData,
            mapper = resourceMapper,
            navigationActions = navigationActions,
            component = component
        ).run { renderPasswordEnter(it) }
    }

    composable<AuthRoute.LoginEnter>(
        typeMap = mapOf(
            typeOf<WrappedOffsetDateTime>() to WrappedOffsetDateTimeNavType(explicitNulls = false, json = Json),
        )
    ) {
        LoginEnterContent(
            data = resultData,
            config = config,
            mapper = resourceMapper,
            navigationActions = navigationActions,
            component = component
        )(this, it)
    }

    composable<AuthRoute.PhoneConfirm>(
        typeMap = mapOf(
            typeOf<WrappedOffsetDateTime>() to WrappedOffsetDateTimeNavType(explicitNulls = false, json = Json),
        )
    ) {
        PhoneConfirmContent(
            data = resultData,
            config = config,
            mapper = resourceMapper,
            navigationActions = navigationActions,
            navController = navController,
            context = context,
            component = component
        )(this, it)
    }

    composable<AuthRoute.SelectAccount>(
        typeMap = mapOf(
            typeOf<List<Account>>() to navTypeOf<List<Account>>(false),
            typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true)
        )
    ) {
        SelectAccountScreen(
            config = config,
            resourceMapper = resourceMapper,
            navigationActions = navigationActions,
            component = component
        )(this, it)
    }

    composable<AuthRoute.AuthFinishingFailure>(
        typeMap = mapOf(
            typeOf<ProcessError>() to navTypeOf<ProcessError>(false)
        )
    ) {
        AuthFinishingFailureScreen(
            config = config,
            resourceMapper = resourceMapper,
            navigationActions = navigationActions
        )(this, it)
    }

    // This route and the three after it have no typeMap, so any fields they declare must be types
    // the navigation library handles on its own.
    composable<AuthRoute.ConfirmationHelp> {
        ConfirmationHelpScreen(
            config = config,
            navigationActions = navigationActions
        )(this, it)
    }

    composable<AuthRoute.OauthFailure> {
        OauthFailureScreen(navigationActions)(this, it)
    }

    composable<AuthRoute.PasswordFinish> {
        PasswordFinishScreen(
            config = config,
            navigationActions = navigationActions,
            component = component
        )(this, it)
    }
}
