/*
 * Builds the Compose navigation graph for the authentication flow and hosts it in a NavHost that
 * opens on the loading route. AuthNavHost creates one nav controller and one NavigationActions
 * wrapper around it, then hands these and the shared config, mapper and DI objects to
 * registerRoutes, which registers every route class with its destination. Routes whose arguments
 * are custom types get a typeMap pairing each argument type with a NavType from navTypeOf.
 * finishAuthWithResult ends the flow by casting the host activity to AuthEntryActivity and passing
 * it the result and account.
 */
package ru.evtatia.sdk.auth.router.auth

import android.app.Activity
import android.content.Context

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import kotlin.reflect.typeOf

import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.animation.getDefaultEnterTransition
import ru.evtatia.sdk.auth.router.animation.getDefaultExitTransition
import ru.evtatia.sdk.auth.router.animation.getDefaultPopEnterTransition
import ru.evtatia.sdk.auth.router.animation.getDefaultPopExitTransition
import ru.evtatia.sdk.auth.utils.ResourceMapper

/**
 * Entry composable for the flow. It holds no state of its own beyond the remembered nav
 * controller, and passes each parameter unchanged to the destinations through registerRoutes.
 */
@Composable
internal fun AuthNavHost(
    component: AuthEntryActivityComponent,
    authConfig: Config,
    authRouter: ResultData,
    remoteConfig: RemoteConfig,
    processMapper: ProcessMapper,
    resourceMapper: ResourceMapper
) {
    val context = LocalContext.current
    // LocalActivity.current is nullable, so the activity is passed on as Activity? to every
    // consumer.
    val activity = LocalActivity.current
    // rememberNavController keeps the same controller and back stack across recompositions.
    val navController: NavHostController = rememberNavController()

    // Every destination receives this same NavigationActions instance as its router, so all
    // screens navigate through the controller and process mapper given here.
    val navigationActions: NavigationActions = NavigationActions(
        navController = navController,
        processMapper = processMapper,
        activity = activity
    )

    val startDestination: AuthRoute = AuthRoute.AuthLoading()

    // No destination overrides the transitions, so these four defaults animate every forward and
    // back navigation in the graph.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = getDefaultEnterTransition(),
        exitTransition = getDefaultExitTransition(),
        popEnterTransition = getDefaultPopEnterTransition(),
        popExitTransition = getDefaultPopExitTransition()
    ) {
        registerRoutes(
            authConfig,
            authRouter,
            resourceMapper,
            navigationActions,
            component,
            navController,
            remoteConfig,
            context,
            activity
        )
    }

    // Gives navigationActions.back() as the back action, so back navigation also goes through the
    // wrapper shared by the destinations.
    BackHandler({ navigationActions.back() }, false)
}

// The hosting activity is always AuthEntryActivity.
internal fun finishAuthWithResult(
    activity: Activity?,
    result: String,
    account: UserAccount
) {
    (activity as AuthEntryActivity).finishWithResult(result, account)
}

// Registers every auth destination together with the nav types of its route arguments.
private fun NavGraphBuilder.registerRoutes(
    config: Config,
    authRouter: ResultData,
    resourceMapper: ResourceMapper,
    router: NavigationActions,
    component: AuthEntryActivityComponent,
    navController: NavHostController,
    remoteConfig: RemoteConfig,
    context: Context,
    activity: Activity?
) {
    // Destinations are rendered in two styles: some are invoked with (this, it), which is the
    // AnimatedContentScope receiver and the NavBackStackEntry, and others expose content(it)
    // taking only the back stack entry.
    composable<AuthRoute.AuthLoading> {
        AuthLoadingDestination(config, authRouter, resourceMapper, router, component)(this, it)
    }

    // Type-safe routes need a NavType for each argument type the library does not support itself.
    // Each key must match the route property's type exactly, nullability included. The flag passed
    // to navTypeOf is true for each nullable type and false for each non-null one, for example
    // List<CountryCallingCode> with false and CountryCallingCode? with true.
    composable<AuthRoute.PhoneEnter>(
        typeMap = mapOf(
            typeOf<List<CountryCallingCode>>() to navTypeOf<List<CountryCallingCode>>(false),
            typeOf<CountryCallingCode?>() to navTypeOf<CountryCallingCode?>(true),
            typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true)
        )
    ) {
        PhoneEnterDestination(authRouter, config, resourceMapper, router, navController, component)(this, it)
    }

    composable<AuthRoute.EmailEnter>(
        typeMap = mapOf(typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true))
    ) {
        EmailEnterDestination(config, remoteConfig, resourceMapper, router, component)(this, it)
    }

    // Unlike EmailEnter, this route maps a non-null WrappedOffsetDateTime, so its typeMap key and
    // flag differ from the nullable entries above.
    composable<AuthRoute.EmailConfirm>(
        typeMap = mapOf(typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false))
    ) {
      // Of all the destinations, only this one and PhoneConfirm are given the composition's
      // Context.
      EmailConfirmDestination(
            data = authRouter,
            config = remoteConfig,
            mapper = resourceMapper,
            appConfig = config,
            navigationActions = router,
            navController = navController,
            context = context,
            component = component
        ).content(it)
    }

    composable<AuthRoute.PasswordCreate>(
        typeMap = mapOf(typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true))
    ) {
        PasswordCreateDestination(
            data = authRouter,
            config = remoteConfig,
            appConfig = config,
            mapper = resourceMapper,
            navigationActions = router,
            component = component
        ).content(it)
    }

    // Both a nullable Account and a non-null timestamp are mapped here. Each entry needs its own
    // key, because the nullable and non-null forms of a type are distinct in typeOf.
    composable<AuthRoute.PasswordEnter>(
        typeMap = mapOf(
            typeOf<Account?>() to navTypeOf<Account?>(true),
            typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false)
        )
    ) {
        PasswordEnterDestination(config, authRouter, resourceMapper, router, component).content(it)
    }

    composable<AuthRoute.LoginEnter>(
        typeMap = mapOf(typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false))
    ) {
        LoginEnterDestination(authRouter, config, resourceMapper, router, navController, component).content(it)
    }

    composable<AuthRoute.PhoneConfirm>(
        typeMap = mapOf(typeOf<WrappedOffsetDateTime>() to navTypeOf<WrappedOffsetDateTime>(false))
    ) {
        PhoneConfirmDestination(authRouter, config, resourceMapper, router, navController, context, component).content(it)
    }

    // The account list is mapped as List<Account> with false, separately from the single nullable
    // Account used by PasswordEnter.
    composable<AuthRoute.SelectAccount>(
        typeMap = mapOf(
            typeOf<List<Account>>() to navTypeOf<List<Account>>(false),
            typeOf<WrappedOffsetDateTime?>() to navTypeOf<WrappedOffsetDateTime?>(true)
        )
    ) {
        SelectAccountDestination(config, resourceMapper, router, component).content(it)
    }

    // This is the only destination that receives the host activity.
    composable<AuthRoute.AuthFinishingSuccess>(
        typeMap = mapOf(
            typeOf<BindSocialAccountResult?>() to navTypeOf<BindSocialAccountResult?>(true),
            typeOf<ApplicationInfo?>() to navTypeOf<ApplicationInfo?>(true)
        )
    ) {
        FinishingSuccessRoute(resourceMapper, router, activity, component)(this, it)
    }

    // ProcessError is mapped as non-null here and in OauthNotFound, so both routes must carry an
    // error value.
    composable<AuthRoute.AuthFinishingFailure>(
        typeMap = mapOf(typeOf<ProcessError>() to navTypeOf<ProcessError>(false))
    ) {
        FinishingFailureRoute(config, resourceMapper, router)(this, it)
    }

    // No typeMap is supplied for this route or the ones below it. Any argument they declare must
    // therefore be a type that navigation handles by default.
    composable<AuthRoute.ConfirmationHelp> {
        ConfirmationHelpRoute(config, router)(this, it)
    }

    composable<AuthRoute.IdentificationInfo> {
        IdentificationInfoRoute(router)(this, it)
    }

    composable<AuthRoute.OauthNotFound>(
        typeMap = mapOf(typeOf<ProcessError>() to navTypeOf<ProcessError>(false))
    ) {
        OauthNotFoundDestination(remoteConfig, resourceMapper, router, component)(this, it)
    }

    composable<AuthRoute.OauthFailure> {
        OauthFailureDestination(router)(this, it)
    }

    composable<AuthRoute.PasswordFinish> {
        PasswordFinishDestination(config, router, component)(this, it)
    }

    composable<AuthRoute.AcceptTerms> {
        AcceptTermsDestination(config, resourceMapper, router, component)(this, it)
    }
}
