/*
 * Renders the email confirmation screen for a navigation back stack entry. It reads the
 * EmailConfirm route argument, gets the screen's view model from the composition's ViewModelStore
 * through the injected component's factory, and hands both to EmailConfirmController. The
 * controller also receives the shared result data, remote config, product type from the app
 * Config, the mapper and the navigation actions. The companion's help navigation serves as the
 * controller's help callback, so pressing help pushes a ConfirmationHelp route with email-specific
 * title and description.
 */
package ru.evtatia.sdk.auth.router.auth

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import routing.getRouteArgument
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ServiceStateListener

/**
 * Only stores dependencies given at construction; content may run on every recomposition and
 * creates nothing beyond its remembered values.
 */
internal class EmailConfirmDestination(
    private val data: ResultData,
    private val config: RemoteConfig,
    private val mapper: ResourceMapper,
    private val appConfig: Config,
    private val navigationActions: DefaultNavigationActions,
    private val navController: NavController,
    private val context: Context,
    private val component: AuthEntryActivityComponent
) {
    @Composable
    fun content(
        navBackStackEntry: NavBackStackEntry
    ) {
        // Parsed once when this content enters composition, not on each recomposition, since a
        // back stack entry's route argument does not change.
        val confirm = remember {
            navBackStackEntry.getRouteArgument(AuthRoute.EmailConfirm::class)
        }
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        if (viewModelStoreOwner != null) {
            // The "EmailConfirm" key makes the provider return the same instance from this store
            // on later calls. The factory runs only when no instance exists yet, and the cast
            // throws ClassCastException if it yields something other than EmailConfirmModel.
            val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.emailConfirmViewModelFactory)
                .get("EmailConfirm", ServiceStateListener::class.java) as EmailConfirmModel
            EmailConfirmController(
                store = viewModel,
                confirm = confirm,
                data = data,
                config = config,
                mapper = mapper,
                type = appConfig.productType,
                actions = navigationActions,
                onHelp = remember(navController, context) {
                    { navigateToConfirmationHelp(navController, context) }
                },
            )
        } else {
            // Throws IllegalStateException, since without a store there is nowhere to keep the
            // view model.
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }

    companion object {
        /**
         * Both strings are read from context when help is invoked and carried as route fields, so
         * the help screen needs no resource lookup of its own.
         */
        fun navigateToConfirmationHelp(navController: NavController, context: Context) {
            navController.navigate(
                AuthRoute.ConfirmationHelp(
                    title = context.getString(R.string.auth_email_confirmation_help_title),
                    description = context.getString(R.string.auth_email_confirmation_help_description)
                )
            )
        }
    }
}
