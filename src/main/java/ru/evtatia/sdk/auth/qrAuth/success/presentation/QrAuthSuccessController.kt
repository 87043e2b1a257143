/*
 * Connects an MVI store to the QR auth success screen. Store effects and exceptions are collected
 * with lifecycle awareness: a CloseScreen effect sets RESULT_OK on the hosting activity and
 * finishes it, and any exception becomes an alert notice sent through a remembered shared flow
 * that the screen collects. Close clicks and back presses only send a Close action to the store.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.MutableSharedFlow
import navigation.BackHandler
import observe.ObserveLifecycle
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.ServiceStateListener

/**
 * Qr code Auth success screen state holder.
 *
 * @param store - MVI store.
 * @param config - Qr auth config.
 */
@Composable
fun QrAuthSuccessController(
    store: ServiceStateListener<*, QrAuthSuccess.Action, QrAuthSuccess.Effect>,
    config: QrAuthConfig?,
) {

    val nativeContext = LocalContext.current
    val nativeActivity = LocalActivity.current

    // Remembered so recomposition keeps one flow; with no replay, a notice emitted while the
    // screen is not collecting is lost.
    val snackbarEventChannelInstance = remember { MutableSharedFlow<NoticeEvent>() }

    store.effects.ObserveLifecycle { effect ->
        when (effect) {
            QrAuthSuccess.Effect.CloseScreen -> {
                nativeActivity?.setResult(Activity.RESULT_OK)
                nativeActivity?.finish()
            }
        }
    }
    store.exceptions.ObserveLifecycle {
        snackbarEventChannelInstance.emit(
            NoticeEvent(
                NoticeType.ALERT,
                nativeContext.getString(R.string.auth_default_error),
            )
        )
    }

    QrAuthSuccessScreen(snackbarEventChannelInstance, config) {
        store.handleAction(QrAuthSuccess.Action.Close)
    }
    BackHandler(onBack = { store.handleAction(QrAuthSuccess.Action.Close) }, false)
}
