/*
 * Renders the phone-confirmation screen for one back-stack entry, using the same steps as the
 * login-entry content. It decodes the PhoneConfirm route, fetches the view model under a fixed key
 * from the current store through the component's factory, and hands both to
 * PhoneConfirmController. Unlike the login screen, it passes only the config's product type. It
 * also supplies a callback that pushes the confirmation-help route, which is why it holds a nav
 * controller and a context.
 */
package ru.evtatia.sdk.auth.router.account

import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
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
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.j

internal class PhoneConfirmContent(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: AccountNavHostNavigationActions,
    private val navController: NavController,
    private val context: Context,
    private val component: AccountEntryActivityComponent,
) {

    @Composable
    fun render(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val arguments = remember {
            entry.toRoute<AuthRoute.PhoneConfirm>()
        }
        // Throws IllegalStateException with this message when the composition provides no view
        // model store owner.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "CompositionLocal LocalViewModelStoreOwner not present"
        }
        // Because of the key "PhoneConfirm", every render against the same store owner gets the
        // same instance, so its state outlives recomposition.
        val viewModel = ViewModelProvider(owner.viewModelStore, component.phoneConfirmViewModelFactory)
            .get("PhoneConfirm", j::class.java) as j<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>
        // The last argument is the help callback; it captures this instance's navController and
        // context, so help opens on the controller this content was built with.
        PhoneConfirmController(
            viewModel,
            arguments,
            data,
            config.productType,
            mapper,
            navigationActions,
            { showConfirmationHelp(navController, context) }
        )
    }

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        render(scope, entry)
    }


    companion object {

        /**
         * Resolves the title and description strings through the given context only when the
         * callback fires, then pushes a ConfirmationHelp route carrying them onto the back stack.
         */
        private fun showConfirmationHelp(navController: NavController, context: Context) {
            navController.navigate(
                AuthRoute.ConfirmationHelp(
                    context.getString(R.string.auth_phone_confirmation_help_title),
                    context.getString(R.string.auth_phone_confirmation_help_description)
                )
            )
        }
    }
}
