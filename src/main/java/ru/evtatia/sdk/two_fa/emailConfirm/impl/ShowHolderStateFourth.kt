package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.march.ValueHolder

/**
 * Shows the holder's current value through the business logic as its state.
 */
internal suspend inline fun ShowHolderStateFourth(logic: EmailConfirmBusinessLogic, holder: ValueHolder) =
    logic.showState(holder.value)
