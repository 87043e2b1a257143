package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.march.ValueHolder

/**
 * Passes the value held in the holder to the logic's state display.
 */
internal suspend inline fun ShowHolderStateCopy(logic: EmailConfirmBusinessLogic, holder: ValueHolder) =
    logic.showState(holder.value)
