/*
 * Runs the effect handler's a function on the store's a value and returns its result.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.k_2

internal class RunEffectAction(private val effectHandler: k_2, private val store: h_2) {
    suspend operator fun invoke() = effectHandler.a.invoke(store.a)
}
