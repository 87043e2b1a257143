package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.march.ValueHolder

/**
 * Shows the value kept in the holder as the logic's new state.
 */
internal suspend inline fun ShowHolderState(logic: EmailConfirmBusinessLogic, holder: ValueHolder) =
    logic.showState(holder.value)
