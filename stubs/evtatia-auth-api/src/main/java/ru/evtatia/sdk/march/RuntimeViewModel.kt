// Stand-in for the sign-in SDK's missing state-machine layer (ru.evtatia.sdk.march), which the tree does not hold.
// The view model a store runs in (createAuthStore builds it; the qrAuth routes get it from a ViewModelProvider).
// It runs the start output's commands; each action a command yields goes with the current state to the business
// logic, whose output (an Out, or an i_2) gives the next state and commands. States, effects and failures are
// published for the screen; the screen's actions are sent to [actions].
package ru.evtatia.sdk.march

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

class RuntimeViewModel(
    /** The feature's name, as the factory gives it. */
    val featureName: String,
    start: (k_2) -> i_2,
    businessLogic: (k_2) -> (Any?, Any?) -> Any?,
) : ViewModel() {

    private val stateFlow = MutableStateFlow<Any?>(null)
    private val effectChannel = Channel<Any?>(Channel.UNLIMITED)
    private val errorFlow = MutableSharedFlow<Throwable>(extraBufferCapacity = 16)

    /** The screen's actions; showState and the source commands take them in order. */
    val actions = Channel<Any?>(Channel.UNLIMITED)

    /** The states shown so far (the latest one). */
    val states: Flow<Any?> get() = stateFlow.filterNotNull()

    /** The one-off effects, each taken once. */
    val effects: ReceiveChannel<Any?> get() = effectChannel

    /** Sends an action of the screen to the store. */
    fun handleAction(action: Any?) {
        actions.trySend(action)
    }

    /** The failures of the store's commands. */
    val errors: Flow<Throwable> get() = errorFlow

    private val dependencies = k_2(
        a = { state -> stateFlow.value = state; actions.receive() },
        b = { effect -> effectChannel.send(effect) },
        c = { actions.receive() },
    )

    private val logic = businessLogic(dependencies)
    private var current: Any? = null

    init {
        val output = start(dependencies)
        apply(output.a, output.b)
    }

    private fun apply(commands: List<suspend () -> Any?>, state: Any?) {
        current = state
        for (command in commands) {
            viewModelScope.launch {
                val action = try {
                    command()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    errorFlow.emit(e)
                    null
                }
                if (action != null) next(action)
            }
        }
    }

    private suspend fun next(action: Any?) {
        val output = try {
            logic(current, action)
        } catch (e: Throwable) {
            errorFlow.emit(e)
            return
        }
        when (output) {
            is Out<*, *> -> apply(output.commands, output.state)
            is i_2 -> apply(output.a, output.b)
            else -> errorFlow.emit(IllegalStateException("$featureName: no output for $action"))
        }
    }
}

/**
 * Builds the store of a feature: its start output from the store's dependencies, and its business logic
 * (state, action) -> output from the same dependencies.
 */
@Suppress("UNCHECKED_CAST")
fun <S, A> createAuthStore(
    featureName: String,
    start: (k_2) -> i_2,
    businessLogic: (k_2) -> (S, A) -> Any?,
): RuntimeViewModel = RuntimeViewModel(featureName, start, businessLogic as (k_2) -> (Any?, Any?) -> Any?)
