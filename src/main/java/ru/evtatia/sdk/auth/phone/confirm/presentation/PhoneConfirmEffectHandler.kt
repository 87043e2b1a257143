/*
 * Turns each PhoneConfirm effect into one side effect: navigation, the help callback, a reset,
 * opening the expire dialog, or failure handling. It keeps no state of its own. It writes into
 * MutableState owned by the controller, and those writes make the controller recompose and show
 * the dialog or the wait sheet.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableSharedFlow
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

internal class PhoneConfirmEffectHandler(
    private val effects: MutableSharedFlow<NoticeEvent>,
    private val mapper: ResourceMapper,
    private val data: ResultData,
    private val confirm: AuthRoute.PhoneConfirm,
    private val actions: DefaultNavigationActions,
    private val onHelp: () -> Unit,
    private val waitConfirmationData: MutableState<WaitConfirmationBottomSheetData?>,
    private val showExpireModal: MutableState<Boolean>
) {
    suspend operator fun invoke(effect: PhoneConfirm.Effect) {
        when (effect) {
            is PhoneConfirm.Effect.ShowNextStep -> {
                // The phone is stored on the shared ResultData before navigating, so it is set
                // before the next route runs.
                data.phone = confirm.phone
                actions.navigate(effect.process, confirm)
            }
            is PhoneConfirm.Effect.ShowHelp -> onHelp()
            is PhoneConfirm.Effect.ResetProcess -> actions.reset()
            is PhoneConfirm.Effect.ShowExpireDialog -> showExpireModal.value = true
            is PhoneConfirm.Effect.ShowFailure -> {
                // Failures are passed to handleFailure with the shared notice flow; if it calls
                // back with a time, the wait sheet is opened for that time.
                effects.handleFailure(effect.failure, mapper) { time ->
                    setWaitConfirmationData(waitConfirmationData, time)
                }
            }
        }
    }

    companion object {
        private fun setWaitConfirmationData(
            waitConfirmationData: MutableState<WaitConfirmationBottomSheetData?>,
            time: OffsetDateTime
        ) {
            // Each call replaces the value with a new object, so a later failure time overwrites
            // an earlier one.
            waitConfirmationData.value = WaitConfirmationBottomSheetData(time)
        }
    }
}
