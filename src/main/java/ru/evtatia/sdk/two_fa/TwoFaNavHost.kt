/*
 * Each screen is a typed Route registered with composable<>. Routes that carry data, such as
 * PhoneCall's next session type and ConfirmationHelp's session type, are decoded with toRoute. The
 * list of ways offered lives in TwoFaNavHost and is filled by the entry screen's callback. Each
 * navigation to a confirmation passes TwoFaRoutes.nextAvailableSession(remaining) along with the
 * way it opens. EntryStep gets the entry's store from the ViewModelProvider, draws its states and
 * turns its effects into that callback or a failure message.
 */
package ru.evtatia.sdk.two_fa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpController
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmController
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointUiState
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.mapToUiState
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor
import ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallController
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmController
import ru.evtatia.sdk.two_fa.utils.ResourceMapper
import ru.obtavia.R

/**
 * The two-factor step's screens: the entry loads the process's ways to confirm and opens the first
 * ([TwoFaRoutes]): the SMS, e-mail or call confirmation; the call's "another way" opens the next
 * way offered. A confirmed code calls [onSuccess] (the activity finishes with RESULT_OK), the way
 * back from the first screen [onFinish]. The SMS and e-mail steps' help action opens the confirmation help. [analyticsLogger] is the host's (no screen reports to it yet).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun TwoFaNavHost(
    entryPointInteractor: EntryPointInteractor,
    smsConfirmInteractor: SmsConfirmInteractor,
    phoneCallInteractor: PhoneCallInteractor,
    emailConfirmInteractor: EmailConfirmInteractor,
    config: Config,
    resourceMapper: ResourceMapper,
    analyticsLogger: AnalyticsLogger?,
    onSuccess: () -> Unit,
    onFinish: () -> Unit,
) {
    // The controller is kept across recompositions, and every lambda below uses it.
    val navController = rememberNavController()
    // The ways offered and not opened yet, in the server's order.
    val remaining = remember { mutableListOf<SessionType>() }
    // The call screen uses this to open another way. It is a plain navigate, so going back returns
    // to the call screen.
    val open = { type: SessionType -> navController.navigate(TwoFaRoutes.navigateTo(type, TwoFaRoutes.nextAvailableSession(remaining))) }
    // popBackStack gives false when there is nothing to go back to, and then onFinish ends the
    // flow. This is the case on the first confirmation screen, because the entry was removed from
    // the stack.
    val back = { if (!navController.popBackStack()) onFinish() }
    NavHost(navController, startDestination = Route.EntryPoint) {
        composable<Route.EntryPoint> {
            // Each time the entry delivers its ways, this replaces the list rather than adding to
            // it.
            EntryStep(config, entryPointInteractor, resourceMapper) { options ->
                remaining.clear()
                remaining += options
                val first = TwoFaRoutes.nextAvailableSession(remaining)
                // If no way is offered, the flow ends with onFinish.
                if (first == null) {
                    onFinish()
                } else {
                    navController.navigate(TwoFaRoutes.navigateTo(first, TwoFaRoutes.nextAvailableSession(remaining))) {
                        // The inclusive pop removes the entry screen, so back never returns to the
                        // loading screen.
                        popUpTo<Route.EntryPoint> { inclusive = true }
                    }
                }
            }
        }
        composable<Route.SmsConfirm> {
            // The last lambda is the help action, which opens help for the SMS way.
            SmsConfirmController(config, smsConfirmInteractor, resourceMapper, onSuccess, back) {
                navController.navigate(Route.ConfirmationHelp(SessionType.SMS))
            }
        }
        composable<Route.EmailConfirm> {
            EmailConfirmController(config, emailConfirmInteractor, resourceMapper, onSuccess, back) {
                navController.navigate(Route.ConfirmationHelp(SessionType.EMAIL))
            }
        }
        // The next way is taken from the route's argument, chosen when this screen was opened.
        composable<Route.PhoneCall> { entry ->
            PhoneCallController(config, phoneCallInteractor, resourceMapper, entry.toRoute<Route.PhoneCall>().nextSessionType, onSuccess, back, open)
        }
        composable<Route.ConfirmationHelp> { entry ->
            ConfirmationHelpController(entry.toRoute<Route.ConfirmationHelp>().sessionType, back)
        }
    }
}

/** The entry's store: loading, or the load's error with its retry; [navigate] gets the ways offered. */
@Composable
private fun EntryStep(
    config: Config,
    interactor: EntryPointInteractor,
    resourceMapper: ResourceMapper,
    navigate: (List<SessionType>) -> Unit,
) {
    // Throws with this message when no ViewModelStoreOwner is provided to the composition.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "CompositionLocal LocalViewModelStoreOwner not present" }
    val context = LocalContext.current
    @Suppress("UNCHECKED_CAST")
    val store = remember(owner) {
        ViewModelProvider(owner.viewModelStore, EntryPointViewModelFactory(config, interactor))[
            EntryPointViewModelFactory.FEATURE, RuntimeViewModel::class.java] as RuntimeViewModel<EntryPoint.State, EntryPoint.Action, EntryPoint.Effect>
    }
    // The message from the last ShowFailure effect; null until one arrives.
    var failure by remember { mutableStateOf<String?>(null) }
    // Collects effects while EntryStep is in the composition, and restarts only when the store
    // changes.
    LaunchedEffect(store) {
        store.effects.collect { effect ->
            when (effect) {
                is EntryPoint.Effect.NavigateToConfirmation -> navigate(effect.availableSessionOptions)
                is EntryPoint.Effect.ShowFailure -> failure = resourceMapper.map(effect.failure)
            }
        }
    }
    // Init is shown until the store emits its first state.
    val state by store.states.collectAsState(EntryPoint.State.Init)
    // The retry action sends RestartLoadingContext to the store.
    val shown = state.mapToUiState(resourceMapper, context) { store.handleAction(EntryPoint.Action.RestartLoadingContext) }
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The entry has two forms: a spinner while loading, or the error with its retry button.
        when (shown) {
            EntryPointUiState.Init -> {
                CircularProgressIndicator()
                Text(stringResource(R.string.two_fa_loading))
            }
            is EntryPointUiState.InitialError -> {
                shown.failureTitle?.let { Text(it) }
                Text(shown.failureDescription)
                Button(onClick = shown.onAction) { Text(shown.actionText) }
            }
        }
        // A failure message, once set, is drawn under either form.
        failure?.let { Text(it) }
    }
}
