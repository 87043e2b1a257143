/*
 * Hosts the QR auth flow as a type-safe Compose navigation graph with three destinations.
 * QrAuthNavHost starts at AuthInfo, built from the authInfo string, applies shared enter, exit and
 * pop transitions, and hands graph building to buildQrAuthGraph. Each destination builds its route
 * class when composed and calls its content composable with the back stack entry. The info route
 * moves on to failure or success through the same navController.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.di.QrAuthActivityComponent
import ru.evtatia.sdk.auth.router.animation.defaultEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultExitTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopEnterTransition
import ru.evtatia.sdk.auth.router.animation.defaultPopExitTransition
import ru.evtatia.sdk.auth.utils.ResourceMapper

@Composable
fun QrAuthNavHost(
    component: QrAuthActivityComponent,
    config: Config,
    authInfo: String,
    resourceMapper: ResourceMapper
) {
    val navController = rememberNavController()
    val qrInfo = QrAuthRoute.AuthInfo(authInfo)

    val enterTransition = defaultEnterTransition
    val exitTransition = defaultExitTransition
    val popEnterTransition = defaultPopEnterTransition
    val popExitTransition = defaultPopExitTransition

    // The builder lambda below is remembered on its four inputs, so NavHost gets the same graph
    // lambda across recompositions and receives a new one only when one of those inputs changes.
    NavHost(
        navController = navController,
        startDestination = qrInfo,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        builder = remember(component, config, resourceMapper, navController) {
            {
                buildQrAuthGraph(
                    config = config,
                    resourceMapper = resourceMapper,
                    navController = navController,
                    component = component,
                    builder = this
                )
            }
        }
    )
}

private fun buildQrAuthGraph(
    config: Config,
    resourceMapper: ResourceMapper,
    navController: NavHostController,
    component: QrAuthActivityComponent,
    builder: NavGraphBuilder
) {
    builder.composable<QrAuthRoute.AuthInfo> {
        AuthInfoRoute(config, resourceMapper, navController, component).AuthInfoContent(it)
    }

    // AuthFailure carries a Failure? argument, which has no built-in NavType. The type map
    // therefore registers FailureNavType with nulls allowed and the default Json instance.
    builder.composable<QrAuthRoute.AuthFailure>(
        typeMap = mapOf(
            typeOf<Failure?>() to FailureNavType(true, Json)
        )
    ) {
        AuthFailureRoute(component).AuthFailureContent(it)
    }

    builder.composable<QrAuthRoute.AuthSuccess> {
        AuthSuccessRoute(config, component).AuthSuccessContent(it)
    }
}
