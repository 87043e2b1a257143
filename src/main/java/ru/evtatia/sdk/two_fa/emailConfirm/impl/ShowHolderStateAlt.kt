package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.march.ValueHolder

/**
 * Hands the holder's stored value to the logic to show as state.
 */
internal suspend inline fun ShowHolderStateAlt(logic: EmailConfirmBusinessLogic, holder: ValueHolder) =
    logic.showState(holder.value)
