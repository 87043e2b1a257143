/*
 * Runs one of two suspending tasks against a TracksViewModel as a small state machine, with kind
 * choosing the task and label recording progress. invoke never runs the instance it is called on:
 * it builds a fresh copy through create with label 0, then starts that copy with a successful Unit
 * result. In state 0 the task reads view-model state and starts one suspending call. If that call
 * suspends, the copy returns COROUTINE_SUSPENDED and is later resumed into state 1, where the
 * call's result or failure arrives through the result parameter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.tracks

import app.models.Failure2
import app.models.UnknownException
import app.models.TrackWithPoints

import app.network.updateTrack
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import app.map.overlay2.ShowOperationResult
import events.CloseEvent

// Kind 0 stores the current track, any other kind deletes the track and reports the outcome.
class DeleteTrackLambda(
    @JvmField val viewModel: TracksViewModel,
    continuation: kotlin.coroutines.Continuation<Any?>?,
    @JvmField val kind: Int
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * 0 until the suspending call has been started and 1 afterwards; invokeSuspend throws
     * IllegalStateException for any other value.
     */
    @JvmField
    var label = 0

    /**
     * Any non-zero kind becomes 1, which changes nothing because invokeSuspend only tells kind 0
     * apart from all others.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Any?> {
        @Suppress("UNCHECKED_CAST") val c = completion as kotlin.coroutines.Continuation<Any?>
        return when (kind) {
            0 -> DeleteTrackLambda(viewModel, c, 0)
            else -> DeleteTrackLambda(viewModel, c, 1)
        }
    }

    /**
     * p1 must be a CoroutineScope or the cast throws ClassCastException; the scope itself is not
     * kept by the new instance.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<Any?>) as DeleteTrackLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume after updateTrack, only a failure matters (it is rethrown here); a
                    // successful value is discarded.
                    result.getOrThrow()
                } else {
                    // Rethrows a failure handed in at start, before any view-model state is read.
                    result.getOrThrow()
                    // With no track in the state, nothing is stored, label stays 0 and the task
                    // ends at once with Unit.
                    val trackData = viewModel.trackState.value as TrackWithPoints?
                    if (trackData != null) {
                        val repository = viewModel.repository
                        // Must be set before starting the call so that a later resume lands in the
                        // state-1 branch rather than starting the update again.
                        label = 1
                        val next = suspend { repository.updateTrack(trackData.track) }.startCoroutineUninterceptedOrReturn(this)
                        // The update suspended; it resumes this object, and invokeSuspend runs
                        // again with label 1.
                        if (next === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                    }
                }
                // Reached when there is no track, when updateTrack completed without suspending,
                // or on resume after it.
                return Unit
            }

            else -> {
                // Holds deleteTrack's result whether it came back directly or was delivered later
                // on resume.
                var outcome: Any?
                val state = label
                if (state == 0) {
                    result.getOrThrow()
                    val filter = viewModel.filter
                    // argTrackId is read once, when the task starts.
                    val trackId = viewModel.argTrackId
                    label = 1
                    outcome = suspend { filter.deleteTrack(trackId) }.startCoroutineUninterceptedOrReturn(this)
                    if (outcome === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failure from deleteTrack is rethrown here, so neither event below is sent.
                    outcome = result.getOrThrow()
                }

                val events = viewModel.events
                // Any non-null result counts as success; a null result, for example, sends
                // ShowOperationResult carrying an UnknownException wrapped in Failure2 and the tag
                // "delete_track".
                if (outcome != null) {
                    // trySend does not suspend; if the channel cannot take the event, the returned
                    // failure is ignored and the event is lost.
                    events.trySend(CloseEvent)
                } else {
                    events.trySend(ShowOperationResult(Failure2(UnknownException("")), "delete_track"))
                }
                return Unit
            }
        }
    }
}
