/*
 * Hands the store's a value to the business logic's showState on each invocation.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.march.h_2

internal class ShowStateOnRefresh(private val logic: SmsConfirmBusinessLogic, private val store: h_2) {
    suspend operator fun invoke() = logic.showState(store.a)
}
