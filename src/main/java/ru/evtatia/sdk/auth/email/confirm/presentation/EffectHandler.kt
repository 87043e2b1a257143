/*
 * Maps each effect from the email confirmation store onto a UI side effect: emitting a notice,
 * setting state holders owned by the calling composable, or navigating through
 * DefaultNavigationActions. It keeps no state of its own, so the caller must supply the same
 * notice flow and mutable states that it renders from.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessSetEmail
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

/**
 * Suspending, because failure handling may emit to the shared notice flow; it runs in the
 * coroutine that collects the store's effects.
 */
internal suspend fun EffectHandler(
    effect: EmailConfirm.Effect,
    shownState: MutableSharedFlow<NoticeEvent>,
    mapper: ResourceMapper,
    confirm: AuthRoute.EmailConfirm,
    data: ResultData,
    actions: DefaultNavigationActions,
    onHelp: () -> Unit,
    expireDialog: MutableState<Boolean>,
    waitState: MutableState<WaitConfirmationBottomSheetData?>,
) {
    when (effect) {
        is EmailConfirm.Effect.ShowFailure -> {
            // A failure that asks to wait opens the waiting bottom sheet until the given time
            shownState.handleFailure(effect.failure, mapper) { time ->
                waitState.value = WaitConfirmationBottomSheetData(time)
            }
        }

        is EmailConfirm.Effect.ShowExpireDialog -> {
            // The controller shows ExpireDialog while this flag is true, and dismissing the dialog
            // sets it back to false.
            expireDialog.value = true
        }

        is EmailConfirm.Effect.ShowNextStep -> {
            // The offers checkbox value is stored in the shared ResultData before navigation, so
            // the value is already set when navigate runs.
            data.marketingNewsLetterByEmailAccepted = effect.offersIsChecked
            actions.navigate(effect.process, confirm)
        }

        is EmailConfirm.Effect.ResetProcess -> actions.reset()
        is EmailConfirm.Effect.ShowHelp -> onHelp()
        is EmailConfirm.Effect.ToEmailEntered -> actions.navigate(
            EnrollmentProcessSetEmail(
                confirm.processId,
                confirm.expireAt.value,
                false,
                null,
            ),
            confirm
        )
    }
}
