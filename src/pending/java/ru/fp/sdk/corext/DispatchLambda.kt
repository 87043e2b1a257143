/*
 * Runs one of four coroutine bodies for a SyncCoordinator, chosen by caseIndex. Case 0 awaits
 * owner.runSync(), and the other cases collect owner.storage.updates, owner.settings.state or
 * owner.client.state into a SyncCollector with its own index. create and invoke build a fresh
 * instance with the same index and the caller's continuation. invokeSuspend then drives a two-step
 * state machine held in label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.fp.sdk.corext

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class DispatchLambda(
    private val owner: SyncCoordinator,
    completion: Continuation<Any?>?,
    private val caseIndex: Int
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {

    /**
     * 0 before the body starts and 1 once the inner suspend block has been launched; any other
     * value means resume arrived without a prior start.
     */
    private var label = 0

    /**
     * Keeps caseIndex for 0 to 2 and maps any other index to 3, the case every else branch
     * handles; the value argument plays no part.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> DispatchLambda(owner, completion as Continuation<Any?>, 0)
            1 -> DispatchLambda(owner, completion as Continuation<Any?>, 1)
            2 -> DispatchLambda(owner, completion as Continuation<Any?>, 2)
            else -> DispatchLambda(owner, completion as Continuation<Any?>, 3)
        }
    }

    /**
     * Each call builds a new instance bound to the caller's continuation, so label state is never
     * shared between runs; cases 2 and 3 report COROUTINE_SUSPENDED whatever invokeSuspend
     * returned.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return when (caseIndex) {
            0 -> {
                DispatchLambda(owner, p2, 0).invokeSuspend(Result.success(Unit))
            }
            1 -> {
                DispatchLambda(owner, p2, 1).invokeSuspend(Result.success(Unit))
            }
            2 -> {
                DispatchLambda(owner, p2, 2).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> {
                DispatchLambda(owner, p2, 3).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // label is set before starting the inner block so that a later resume
                        // carrying its result enters branch 1 instead of restarting the body.
                        label = 1
                        val sync: suspend () -> Unit = { owner.runSync() }
                        // The block runs on the current thread with this as its completion; a
                        // suspended result is passed up, and a direct result falls through to
                        // return Unit.
                        if (sync.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resumed after runSync finished: rethrows its failure if there was one,
                    // otherwise completes with Unit.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        val collect: suspend () -> Unit = {
                            owner.storage.updates.collect(SyncCollector(owner, 0))
                        }
                        if (collect.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        val collect: suspend () -> Unit = {
                            owner.settings.state.collect(SyncCollector(owner, 1))
                        }
                        // Whatever the start returns, this case reports suspension to its caller.
                        collect.startCoroutineUninterceptedOrReturn(this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        // Collecting a state flow never completes normally
                        result.getOrThrow()
                        // Reaching here without an exception means the collection ended, which
                        // this case treats as impossible and signals with
                        // KotlinNothingValueException.
                        throw KotlinNothingValueException()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // The cast checks that client.state is a MutableStateFlow and throws
                        // before collecting if it is not.
                        val collect: suspend () -> Unit = {
                            (owner.client.state as MutableStateFlow<Any?>).collect(SyncCollector(owner, 2))
                        }
                        collect.startCoroutineUninterceptedOrReturn(this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        throw KotlinNothingValueException()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
