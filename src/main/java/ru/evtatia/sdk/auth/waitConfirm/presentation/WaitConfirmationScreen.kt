/*
 * Renders the wait-for-confirmation bottom sheet: a title, an explanation, a countdown line and an
 * OK button, all inside ComposeSheetTitle bound to the given SheetState. A CountDownTimerManager
 * is built from content.estimation. Each tick rewrites the remembered timerText, which recomposes
 * the countdown Text. Finishing the timer, closing the sheet and pressing the button all call
 * onOk. Notices from the flow are collected with the lifecycle and shown through a controller tied
 * to a remembered SnackbarHostState, which NoticeHost renders at the end of the sheet content.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import bottomsheet.ComposeSheetTitle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.utils.CountDownTimerManager
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.kassa.payments.api.SimpleButton
import viewstate.ObserveLifecycle

/**
 * Divisor that turns tick values, taken as milliseconds, into whole seconds.
 */
private const val ONE_SECOND_MS = 1000

/**
 * Seconds per minute, used to split the total seconds into minutes and the remainder.
 */
private const val ONE_MINUTE_S = 60

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WaitConfirmationScreen(
    content: WaitConfirmationUiState.Content,
    store: SheetState,
    onOk: () -> Unit,
    notices: Flow<NoticeEvent> = emptyFlow(),
) {
    // Captured here because onTick is a plain lambda and cannot call the composable
    // stringResource, so it formats through context.getString instead.
    val context = LocalContext.current
    // Notices show at the foot of the sheet.
    val snackbarHostState = remember { SnackbarHostState() }
    // The same snackbarHostState is passed to NoticeHost below, so notices shown by this
    // controller appear inside the sheet.
    val noticeController = rememberNoticeController(snackbarHostState)
    // Each NoticeEvent shows itself through the controller; with the default emptyFlow nothing is
    // ever shown.
    notices.ObserveLifecycle { notice -> notice.show(noticeController) }
    // Starts empty, so the countdown line shows its template with a blank value until the first
    // tick; remember keeps the text across recompositions.
    val timerText = remember { mutableStateOf("") }

    // Shows minutes and seconds while at least a minute is left, otherwise seconds only
    val onTick = { tickValue: Long ->
        val totalTimeInSeconds = tickValue / ONE_SECOND_MS
        val minutes = totalTimeInSeconds / ONE_MINUTE_S
        val seconds = totalTimeInSeconds % ONE_MINUTE_S
        timerText.value = if (minutes != 0L) {
            // Example: a tick of 125000 gives 125 s, so minutes is 2 and seconds is 5.
            context.getString(R.string.auth_wait_confirmation_timer_minutes_seconds, minutes, seconds)
        } else {
            // Example: a tick of 59999 gives 59 s after integer division, so minutes is 0 and only
            // 59 is shown.
            context.getString(R.string.auth_wait_confirmation_timer_seconds, seconds)
        }
    }
    // Runs on every composition and builds a new manager each time; onFinish is onOk, so an
    // expired timer ends the screen the same way the button does.
    CountDownTimerManager(onTick = onTick, onFinish = onOk).startTimerIfNeed(content.estimation)

    // onClose is also onOk, so dismissing the sheet and confirming lead to the same callback.
    ComposeSheetTitle(
        store,
        onClose = onOk,
        content = {
            Column(
                modifier = Modifier.padding(ThemeAccessors.dimens.padding)
            ) {
                Text(
                    text = stringResource(R.string.auth_wait_confirmation_title),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = ThemeAccessors.textStyle.title,
                )
                Text(
                    text = stringResource(R.string.auth_wait_confirmation_content),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ThemeAccessors.dimens.padding),
                    style = ThemeAccessors.textStyle.body,
                )
                // Reading timerText.value here makes this Text recompose whenever onTick writes a
                // new value.
                Text(
                    text = stringResource(R.string.auth_wait_confirmation_timer, timerText.value),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ThemeAccessors.dimens.spacing),
                    style = ThemeAccessors.textStyle.body,
                )
            }
            SimpleButton(
                text = stringResource(R.string.auth_wait_confirmation_ok),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = ThemeAccessors.dimens.padding,
                        end = ThemeAccessors.dimens.padding,
                        bottom = ThemeAccessors.dimens.padding,
                    )
            ) {
                onOk()
            }
            NoticeHost(snackbarHostState, noticeController)
        }
    )
}
