/*
 * Connects the entry-point screen to a RuntimeViewModel built by EntryPointViewModelFactory and
 * scoped to the current ViewModelStoreOwner under the key "EntryPoint". The view model's effects
 * are paired with an EntryPointEffectHandler that gets the resource mapper and the navigateTo
 * callback. Its states are mapped to EntryPointUiState for EntryPointScreen. The callback given to
 * that mapping sends RestartLoadingContext back to the same view model, and the screen's back
 * action calls navigateBack.
 */
package ru.evtatia.sdk.two_fa.entryPoint.presentation.ui

import app.uiutil.y_2
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.shared.t_2
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.EntryPointActivity
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory
import ru.evtatia.sdk.two_fa.utils.ResourceMapper

@Composable
fun EntryPointController(
    config: Config,
    interactor: EntryPointInteractor,
    resourceMapper: ResourceMapper,
    navigateTo: (List<SessionType>) -> Unit,
    navigateBack: () -> Unit
) {
    val context = LocalContext.current

    // The factory is only built when it is first read, which happens in the ViewModelProvider call
    // below. The lazy itself is not remembered, but the provider calls the factory only when the
    // store has no view model under the key.
    val viewModelFactory by lazy {
        createViewModelFactory(config, interactor, context)
    }

    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    // Without an owner there is no store to scope the view model to, so composition stops with an
    // IllegalStateException.
    if (viewModelStoreOwner == null) {
        error("CompositionLocal LocalViewModelStoreOwner not present")
    }

    // Later calls with the same store and key return the existing instance instead of invoking the
    // factory again.
    val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get("EntryPoint", RuntimeViewModel::class.java)

    // Flow shared with the screen, which shows what the effect handler sends to it
    val effectHandler = remember { y_2.b(0, 7, null) }
    val emitter = viewModel.effects
    // The receiver is built again only when effectHandler, resourceMapper or navigateTo changes,
    // so a new navigateTo lambda on each recomposition also replaces it.
    val effectReceiver = remember(effectHandler, resourceMapper, navigateTo) {
        EntryPointEffectHandler(effectHandler, resourceMapper, navigateTo)
    }

    t_2.j0(emitter, effectReceiver)

    val states = viewModel.states
    val uiState by t_2.k0(states, EntryPointUiState.Init) { state ->
        state.mapToUiState(resourceMapper, context) {
            viewModel.handleAction(EntryPoint.Action.RestartLoadingContext)
        }
    }

    EntryPointScreen(uiState, effectHandler) { navigateBack() }
}

private fun createViewModelFactory(
    config: Config,
    interactor: EntryPointInteractor,
    context: Context
): EntryPointViewModelFactory {
    // Precondition: the composable must be hosted by EntryPointActivity, because in any other
    // context this cast throws ClassCastException.
    val activity = context as EntryPointActivity
    return EntryPointViewModelFactory(config, interactor, activity)
}
