/*
 * Runs one of three dependency calls as a resumable suspend function, picked by caseIndex. Case 6
 * wraps the state's paymentOption in a PaymentStep and passes it to dependencies.continuation,
 * case 5 unbinds the state's bindingId through deviceHolder, and any other index hands store.a to
 * dependencies.runner. Both create and invoke build a new instance with the same dependencies,
 * store and index, so every run starts with label 0. invokeSuspend advances label before making
 * the call, so a resumption enters the second branch and returns the value it delivered.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.evtatia.sdk.kassa.payments.paymentOptionList

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import ru.evtatia.sdk.march.h_2

internal class PaymentOptionListLambda(
    val dependencies: PaymentOptionListDependencies,
    val store: h_2,
    completion: Continuation<*>?,
    val caseIndex: Int
) : SuspendLambda(1, completion as Continuation<Any?>?), (Continuation<*>) -> Any? {

    // Suspension point reached by invokeSuspend: 0 = not started, 1 = resumed after the call
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return PaymentOptionListLambda(dependencies, store, completion, caseIndex) as Continuation<Unit>
    }

    override fun invoke(p1: Continuation<*>): Any? {
        // Starts the new instance with a Unit result, so label 0 runs and the selected call begins
        // right away.
        return PaymentOptionListLambda(dependencies, store, p1, caseIndex).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val c = COROUTINE_SUSPENDED
        var value: Any?
        when (this.label) {
            0 -> {
                value = p1.getOrThrow()
                // Set before the call so that, if the call suspends, the later resume enters
                // branch 1 instead of repeating the call.
                this.label = 1
                // caseIndex picks which dependency call this lambda performs
                when (caseIndex) {
                    6 -> {
                        // The cast throws ClassCastException when store.a is not a
                        // PaymentOptionListState; the same holds for case 5.
                        when (val payload = (store.a as PaymentOptionListState).paymentOption) {
                            else -> {
                                val step = PaymentStep(payload)
                                dependencies.continuation.invoke(step, this)
                            }
                        }
                        // this branch always reports suspension; on resumption it yields Unit
                        return c
                    }
                    5 -> {
                        value = dependencies.deviceHolder.unbindCard(
                            (store.a as PaymentOptionListState).bindingId,
                            this
                        )
                    }
                    else -> {
                        value = dependencies.runner.invoke(store.a, this)
                    }
                }
                // A suspending call returns the COROUTINE_SUSPENDED marker, and passing it up
                // makes the caller wait for resume.
                if (value === c) {
                    return c
                }
            }
            1 -> {
                value = p1.getOrThrow()
                // Case 6 discards whatever result the resumption delivered and finishes with Unit.
                if (caseIndex == 6) {
                    value = Unit
                }
            }
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }

        // For case 5 and the runner case, when the call finished without suspending, this is its
        // direct result.
        return value
    }
}
