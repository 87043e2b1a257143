/*
 * Renders the email-confirmation screen inside an animated navigation destination. The render
 * extension decodes the typed route from the back-stack entry, gets the screen's view model from
 * the current ViewModelStoreOwner through the component's factory, and passes these with the
 * constructor-held dependencies to EmailConfirmController. A help action goes along as a
 * remembered function reference that pushes the confirmation-help route with localized title and
 * description. The extension must run inside a composition that provides LocalViewModelStoreOwner.
 */
package ru.evtatia.sdk.auth.router.account

import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.MarchViewModel

internal class EmailConfirmRouteContent(
    private val data: ResultData,
    private val remoteConfig: RemoteConfig,
    private val mapper: ResourceMapper,
    private val config: Config,
    private val navigationActions: AccountNavHostNavigationActions,
    private val navController: NavController,
    private val context: Context,
    private val component: AccountEntryActivityComponent
) {

    @Composable
    fun AnimatedContentScope.renderEmailConfirm(backStackEntry: NavBackStackEntry) {
        // Decodes the EmailConfirm route from the entry's arguments. With no keys, remember keeps
        // the first result for as long as this call stays in the composition.
        val arguments = remember { backStackEntry.toRoute<AuthRoute.EmailConfirm>() }
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        // The provider returns the view model already stored under the fixed key in this store, or
        // creates one with the component's factory. Recompositions therefore reuse one instance
        // per owner.
        val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.emailConfirmViewModelFactory)
            .get("EmailConfirm", MarchViewModel::class.java) as MarchViewModel<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>
        val productType = config.productType
        // Keyed on navController and context, so the controller gets the same reference across
        // recompositions and a new one only if either key changes.
        val helpNavigation = remember(navController, context) {
            ::navigateToEmailConfirmHelp
        }
        EmailConfirmController(viewModel, arguments, data, remoteConfig, mapper, productType, navigationActions, helpNavigation)
    }

    // region navigation handlers
    private fun navigateToEmailConfirmHelp() {
        // Both strings are resolved from this class's context when the handler runs, then carried
        // as arguments of the help route.
        navController.navigate(
            AuthRoute.ConfirmationHelp(
                context.getString(R.string.auth_email_confirmation_help_title),
                context.getString(R.string.auth_email_confirmation_help_description)
            )
        )
    }
    // endregion
}
