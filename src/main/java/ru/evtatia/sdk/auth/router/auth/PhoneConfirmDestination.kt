/*
 * Renders the phone confirmation screen. The PhoneConfirm route argument is read once, and the
 * screen's view model is fetched from the current ViewModelStore through the component's factory.
 * Both go to PhoneConfirmController with the result data, product type from Config, the mapper and
 * the navigation actions. Its help callback goes through the companion, which pushes a
 * ConfirmationHelp route filled with phone-specific strings, mirroring the email confirmation
 * destination.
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
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ServiceStateListener

/**
 * Only stores dependencies; navController and context are kept solely for the help callback.
 */
internal class PhoneConfirmDestination(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: DefaultNavigationActions,
    private val navController: NavController,
    private val context: Context,
    private val component: AuthEntryActivityComponent
) {
    @Composable
    fun content(
        navBackStackEntry: NavBackStackEntry
    ) {
        // Kept for as long as this content stays composed, since an entry's argument does not
        // change.
        val page = remember {
            navBackStackEntry.getRouteArgument(AuthRoute.PhoneConfirm::class)
        }
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        if (viewModelStoreOwner != null) {
            // The "PhoneConfirm" key means later calls on the same store return the stored
            // instance. The cast throws ClassCastException if the factory returns a different
            // type.
            val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, component.phoneConfirmViewModelFactory)
                .get("PhoneConfirm", ServiceStateListener::class.java) as PhoneConfirmModel
            PhoneConfirmController(
                store = viewModel,
                confirm = page,
                data = data,
                type = config.productType,
                mapper = mapper,
                actions = navigationActions,
                onHelp = remember(navController, context) {
                    { navigateToConfirmationHelp(navController, context) }
                }
            )
        } else {
            // Throws IllegalStateException when no ViewModelStoreOwner is present.
            error("CompositionLocal LocalViewModelStoreOwner not present")
        }
    }

    companion object {
        /**
         * Title and description are read from resources when help is invoked and carried as route
         * fields. The route is pushed on top of the current entry.
         */
        fun navigateToConfirmationHelp(navController: NavController, context: Context) {
            navController.navigate(
                AuthRoute.ConfirmationHelp(
                    title = context.getString(R.string.auth_phone_confirmation_help_title),
                    description = context.getString(R.string.auth_phone_confirmation_help_description)
                )
            )
        }
    }
}
