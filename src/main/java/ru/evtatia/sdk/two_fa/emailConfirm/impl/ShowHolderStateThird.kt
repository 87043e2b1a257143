package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.march.ValueHolder

/**
 * Sends the holder's value to the logic, which shows it as state.
 */
internal suspend inline fun ShowHolderStateThird(logic: EmailConfirmBusinessLogic, holder: ValueHolder) =
    logic.showState(holder.value)
