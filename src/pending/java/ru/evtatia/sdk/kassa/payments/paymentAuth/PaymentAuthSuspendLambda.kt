/*
 * Wraps a screen lambda as a no-argument suspend function, so callers can run its stored runner by
 * plain invocation.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.fp.sdk.corext.ContinuationRunner
import ru.evtatia.sdk.march.ValueHolder
import app.coroutines2.ScreenLambda

internal class PaymentAuthSuspendLambda(
    private val screenLambda: ScreenLambda,
    private val holder: ValueHolder
) : suspend () -> Any? {

    // Runs the screen's stored runner with the holder's current value
    override suspend fun invoke(): Any? {
        // The cast throws if firstArg is null or not a ContinuationRunner.
        val continuationRunner = screenLambda.firstArg as ContinuationRunner
        // The holder's value is read on each call, not when this object is built.
        return continuationRunner.invoke(holder.value)
    }
}
