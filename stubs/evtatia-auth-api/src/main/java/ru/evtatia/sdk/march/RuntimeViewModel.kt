// Stand-in for the sign-in SDK's missing state-machine layer (ru.evtatia.sdk.march), which the tree does not hold.
// The view model a store runs in (createAuthStore builds it; the qrAuth routes get it from a ViewModelProvider).
// It runs the start output's commands; each action a command yields goes with the current state to the business
// logic, whose output (an Out, or an i_2) gives the next state and commands. States, effects and failures are
// published for the screen; the screen's actions are sent to [actions]. Typed by the feature's State, Action and Effect;
// the controllers reach it under the short name j and read b (states), c (effects), d (failures) and e (the action input).
package ru.evtatia.sdk.march

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

/** The store view model under the short name the controllers and routers give it. */
typealias j<S, A, E> = RuntimeViewModel<S, A, E>

/** Takes the screen's actions for a store: e(action), or e.r(action). */
class ActionInput<A>(private val send: (A) -> Unit) {
    operator fun invoke(action: A) = send(action)

    /** The same as invoke. */
    fun r(action: A) = send(action)
}

/** Built by [createAuthStore] (and the typed builder over it), so that its constructor is not a second candidate for their calls. */
@Suppress("UNCHECKED_CAST")
class RuntimeViewModel<S, A, E> private constructor(
    /** The feature's name, as the factory gives it. */
    val featureName: String,
    start: (k_2) -> i_2,
    businessLogic: (k_2) -> (Any?, Any?) -> Any?,
) : ViewModel() {

    internal companion object {
        fun <S, A, E> build(
            featureName: String,
            start: (k_2) -> i_2,
            businessLogic: (k_2) -> (Any?, Any?) -> Any?,
        ): RuntimeViewModel<S, A, E> = RuntimeViewModel(featureName, start, businessLogic)
    }

    private val stateFlow = MutableStateFlow<Any?>(null)
    private val effectChannel = Channel<Any?>(Channel.UNLIMITED)
    private val errorFlow = MutableSharedFlow<Throwable>(extraBufferCapacity = 16)

    /** The screen's actions; showState and the source commands take them in order. */
    val actions = Channel<Any?>(Channel.UNLIMITED)

    /** The states shown so far (the latest one). */
    val states: Flow<S> get() = stateFlow.filterNotNull() as Flow<S>

    /** [states] under the other names the controllers give it. */
    val b: Flow<S> get() = states
    val state: Flow<S> get() = states

    /** The one-off effects, each taken once. */
    val effects: Flow<E> get() = effectChannel.receiveAsFlow() as Flow<E>

    /** [effects] under its short name. */
    val c: Flow<E> get() = effects

    /** Sends an action of the screen to the store. */
    fun handleAction(action: A) {
        actions.trySend(action)
    }

    /** [handleAction] under the other names the controllers give it. */
    fun dispatch(action: A) = handleAction(action)
    fun accept(action: A) = handleAction(action)
    fun send(action: A) = handleAction(action)
    fun action(action: A) = handleAction(action)

    /** The action input under its short name: e(action) or e.r(action). */
    val e: ActionInput<A> = ActionInput { handleAction(it) }

    /** The failures of the store's commands. */
    val errors: Flow<Throwable> get() = errorFlow

    /** [errors] under the other names the controllers give it. */
    val exceptions: Flow<Throwable> get() = errorFlow
    val failures: Flow<Throwable> get() = errorFlow
    val d: Flow<Throwable> get() = errorFlow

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
): RuntimeViewModel<S, A, Any?> = RuntimeViewModel.build(featureName, start, businessLogic as (k_2) -> (Any?, Any?) -> Any?)

/**
 * The factory of a feature's store that starts by showing [startState] (and waits for the user's first action),
 * then runs the business logic [businessLogic] builds from the store's dependencies.
 */
fun <S, A> authStoreFactory(
    featureName: String,
    startState: S,
    businessLogic: (k_2) -> (S, A) -> Any?,
): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createAuthStore(
        featureName,
        { k ->
            val start = h_2(startState)
            start.addSource { k.a(start.a) }
            i_2(start.b, start.a)
        },
        businessLogic,
    ) as T
}

/** The store view model under the name the login controller gives it. */
typealias ServiceStateListener<S, A, E> = RuntimeViewModel<S, A, E>

/** The store view model under the name the qrAuth info and password finish controllers give it. */
typealias Store<S, A, E> = RuntimeViewModel<S, A, E>
