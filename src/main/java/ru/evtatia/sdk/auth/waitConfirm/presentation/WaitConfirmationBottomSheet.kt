/*
 * Shows the wait-confirmation bottom sheet by tying a WaitConfirmation store to Compose. The store
 * is fetched or created through WaitConfirmationViewModelFactory under a key built from the
 * estimation. Its Close effect calls onClose, and any exception becomes an alert notice sent
 * through a channel that the screen reads as a flow. Its states are mapped to
 * WaitConfirmationUiState before WaitConfirmationScreen draws them.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.evtatia.sdk.auth.waitConfirm.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.auth.waitConfirm.impl.WaitConfirmationViewModelFactory
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.ServiceStateListener
import androidx.compose.material3.SheetState
import viewstate.ObserveLifecycle
import viewstate.rememberViewModelState
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun WaitConfirmationBottomSheet(
    data: WaitConfirmationBottomSheetData,
    modifier: SheetState,
    onClose: () -> Unit
) {
    val context: Context = LocalContext.current
    // remember keeps one channel across recompositions; the screen takes its notices.
    val events = remember { Channel<NoticeEvent>() }
    val notices = remember(events) { events.receiveAsFlow() }
    val factory by lazy { WaitConfirmationViewModelFactory(data.estimation) }
    // The key includes the estimation, so the factory runs when this owner has no ViewModel for it yet.
    // Otherwise the existing store for the same estimation is reused.
    val viewModel = viewModel<ServiceStateListener<WaitConfirmation.State, WaitConfirmation.Action, WaitConfirmation.Effect>>(
        factory = factory,
        key = "${WaitConfirmationViewModelFactory.FEATURE_NAME}_${data.estimation}",
    )

    viewModel.effects.ObserveLifecycle { effect ->
        when (effect) {
            is WaitConfirmation.Effect.Close -> onClose()
        }
    }
    // Every exception gets the same generic error text; the exception itself is not inspected.
    viewModel.exceptions.ObserveLifecycle {
        val event = NoticeEvent(
            NoticeType.ALERT,
            context.getString(R.string.auth_default_error)
        )
        // The channel has no capacity, so send suspends until the screen's flow collects the
        // notice.
        events.send(event)
    }
    // A null from mapToUiState falls back to Content with the passed estimation, the same value
    // given as the first argument.
    val uiState by viewModel.states.rememberViewModelState(
        WaitConfirmationUiState.Content(data.estimation)
    ) { state ->
        state.mapToUiState() ?: WaitConfirmationUiState.Content(data.estimation)
    }

    WaitConfirmationScreen(
        uiState,
        modifier,
        onClose,
        notices,
    )
}
