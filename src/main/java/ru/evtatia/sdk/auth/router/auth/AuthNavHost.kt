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
 * Hosts the whole auth flow in one navigation graph. Every screen gets the same component, config
 * and mappers, and moves between screens through one NavigationActions.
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
    val activity = LocalActivity.current
    // rememberNavController keeps the same controller across recompositions, so the back stack
    // survives recomposition.
    val navController: NavHostController = rememberNavController()

    // All screens share this one instance, so they all drive the same navController and activity.
    val navigationActions: NavigationActions = NavigationActions(
        navController = navController,
        processMapper = processMapper,
        activity = activity
    )

    // Every flow begins on the loading screen. Later screens are reached only through navigation
    // from there.
    val startDestination: AuthRoute = AuthRoute.AuthLoading()

    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = getDefaultEnterTransition(),
        exitTransition = getDefaultExitTransition(),
        popEnterTransition = getDefaultPopEnterTransition(),
        popExitTransition = getDefaultPopExitTransition()
    ) {
        // Routes are registered inside the NavHost builder, so a route class not registered here
        // cannot be navigated to.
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

    // Back presses are handed to navigationActions.back() and do not pop the controller directly.
    BackHandler({ navigationActions.back() }, false)
}

// The hosting activity is always AuthEntryActivity.
private fun finishAuthWithResult(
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
    composable<AuthRoute.AuthLoading> {
        AuthLoadingDestination(config, authRouter, resourceMapper, router, component)(this, it)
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

}
