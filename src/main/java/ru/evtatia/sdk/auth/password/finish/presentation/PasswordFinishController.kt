/*
 * Shows the password-finish screen and connects it to a PasswordFinish store. The screen's login
 * button sends Login to the store. Store effects either start a login or close the activity with a
 * result, and store exceptions become alert notices. A login run in a separate activity reports
 * back through the launcher, which turns the outcome into CloseWithResult or CancelLogin for the
 * store.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.BackHandler
import app.shared.t_2.j0 as ObserveAsEvents
import app.shared.t_2.k0 as collectAsMappedState
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.EvtaTiaAuth
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.Store

@Composable
fun PasswordFinishController(
    store: Store<PasswordFinish.State, PasswordFinish.Action, PasswordFinish.Effect>,
    finish: AuthRoute.PasswordFinish,
    config: Config,
    actions: DefaultNavigationActions,
) {
    val localContext = LocalContext.current
    val currentActivity = LocalActivity.current

    // Closes the screen and hands result code 100 with the given data back to the caller
    fun finishProcess(data: Intent? = null) {
        // With no activity in the composition nothing happens: no result is set and the screen
        // stays open.
        currentActivity?.let {
            val result = data
            it.setResult(100, result)
            it.finish()
        }
    }

    // remember keeps one flow across recompositions, so the screen and the exception handler below
    // share the same notice stream.
    val noticeEvents = remember {
        MutableSharedFlow<NoticeEvent>()
    }

    // RESULT_OK with null data sends nothing to the store, while any other result code sends
    // CancelLogin.
    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                store.accept(PasswordFinish.Action.CloseWithResult(it))
            }
        } else {
            store.accept(PasswordFinish.Action.CancelLogin)
        }
    }

    ObserveAsEvents(store.effects) {
        when (it) {
            PasswordFinish.Effect.ShowLogin -> {
                // WEBBANKIR reaches login by resetting the navigation actions in this flow. Other
                // products launch a separate login built by EvtaTiaAuth from the same config with
                // processType switched to LOGIN.
                if (config.productType == Config.ProductType.WEBBANKIR) {
                    actions.reset()
                } else {
                    val intent = EvtaTiaAuth.auth(
                        localContext,
                        config.copy(processType = Config.ProcessType.LOGIN)
                    )
                    loginLauncher.launch(intent)
                }
            }
            is PasswordFinish.Effect.FinishWithResult -> {
                finishProcess(it.data)
            }
        }
    }

    ObserveAsEvents(store.exceptions) {
        // Every exception produces the same generic alert text, and the exception itself is never
        // shown.
        noticeEvents.emit(
            NoticeEvent(
                NoticeType.ALERT,
                localContext.getString(R.string.auth_default_error)
            )
        )
    }

    // mapToUiState converts each store state for the screen, and PasswordFinishUiState.Login is
    // passed alongside the store state.
    val uiState: PasswordFinishUiState = collectAsMappedState(store.state, PasswordFinishUiState.Login) {
        it.mapToUiState()
    }.value

    PasswordFinishScreen(
        uiState,
        noticeEvents,
        ::finishProcess,
        { store.accept(PasswordFinish.Action.Login) }
    )

    // Back closes the whole activity with code 100 and null data instead of stepping back in
    // navigation.
    BackHandler { finishProcess() }

    // Keyed on Unit, so the analytics action with the route's processType is sent once per entry
    // into composition, not on recomposition.
    LaunchedEffect(Unit) {
        store.accept(PasswordFinish.Action.SendAnalyticsForScreen(finish.processType))
    }
}
