/*
 * Runs a two-argument suspend lambda as a hand-built state machine that either receives a value
 * from a shared Channel or sends one to it. invoke builds a fresh instance through create, which
 * stores the first argument in receiver, then runs invokeSuspend, which picks a path by mode.
 * label records where to resume. receiver is reused in mode 0 to keep the launched Job across
 * suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.actions

import app.binding2.ColorResolver
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Suspend lambda over a shared channel.
 * Mode 0 receives the next value from the channel while a helper job runs,
 * any other mode sends its argument to the channel and then never resumes.
 */
class AsyncCallContinuation(
    val suspendBlock: Channel<Any?>,
    completion: Continuation<Any?>?,
    val mode: Int
) : SuspendLambda(2, completion), Function2<Any?, Continuation<*>, Any?> {
    /**
     * Resume point: 0 on first entry, 1 after the channel call, 2 in the final wait of the send
     * path; other values throw.
     */
    var label: Int = 0
    var receiver: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies channel and mode so the new instance has its own label and receiver.
        val created = AsyncCallContinuation(suspendBlock, completion as Continuation<Any?>, mode)
        created.receiver = value
        return created
    }

    override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        return (create(p1, p2) as AsyncCallContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (mode) {
            0 -> invokeScope(result)
            else -> invokeBlock(result)
        }
    }

    private fun invokeScope(result: Result<Any?>): Any? {
        val holder: Job
        val waiting: Any?
        if (label == 0) {
            result.getOrThrow()
            val scope = receiver as CoroutineScope
            // Launched before receiving so every exit path below can cancel it.
            holder = scope.launch(
                block = DeleteTrackPointsContinuation(
                    2,
                    null,
                    0
                )
            )
            waiting = try {
                val errorHolder: Channel<Any?> = suspendBlock
                // Stored before the receive starts so a resume at label 1 finds the job here.
                receiver = holder
                label = 1
                (suspend { errorHolder.receive() }).startCoroutineUninterceptedOrReturn(this)
            } catch (e: Throwable) {
                holder.cancel(null)

                throw e
            }
            // If receive finished at once, the value is already in waiting and execution falls
            // through.
            if (waiting === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        } else if (label == 1) {
            // Resumed with the value received from the channel
            holder = receiver as Job
            waiting = try {
                result.getOrThrow()
            } catch (e: Throwable) {
                holder.cancel(null)

                throw e
            }
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A value that is not a WaitingState throws, but the job is cancelled first.
        val received = try {
            waiting as WaitingState
        } catch (e: Throwable) {
            holder.cancel(null)

            throw e
        }
        // The job is also cancelled on success, so it lives only while the receive is pending.
        holder.cancel(null)
        return received
    }

    private fun invokeBlock(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val value: Any? = receiver
                // Set before send so a suspended send resumes at label 1.
                this.label = 1
                if ((suspend { suspendBlock.send(value) }).startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Resumed after send; a failed send rethrows here.
            1 -> result.getOrThrow()
            2 -> {
                // The final suspension never resumes normally
                result.getOrThrow()
                throw IllegalStateException()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The call's return value is ignored; this path always reports suspension, and any later
        // resume lands in label 2.
        this.label = 2
        (suspend { ColorResolver.awaitForever() }).startCoroutineUninterceptedOrReturn(this)

        return COROUTINE_SUSPENDED
    }
}
