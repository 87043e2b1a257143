// Stand-in for the sign-in SDK's missing state-machine layer (ru.evtatia.sdk.march), which the tree does not hold.
// A store's dependencies, as its view-model factories receive them (app.network.ActionDispatcher 17, the
// auth *ViewModelFactory files, two_fa RunEffectAction, kassa.payments.metrics.g_2 10): only the three members
// they read. AcceptTermsViewModelFactory names them showState, showEffect and source.
package ru.evtatia.sdk.march

class k_2(
    /** Shows a state and waits for the user's next action. */
    val a: suspend (Any?) -> Any?,
    /** Shows a one-off effect. */
    val b: suspend (Any?) -> Unit,
    /** Waits for the next action from outside. */
    val c: suspend () -> Any?,
) {
    /** [a] under the name the factories give it. */
    val showState: suspend (Any?) -> Any? get() = a

    /** [b] under the name the factories give it. */
    val showEffect: suspend (Any?) -> Unit get() = b

    /** [c] under the name the factories give it. */
    val source: suspend () -> Any? get() = c

    /** [a] under the name two_fa's commands give it (RunnerHolder.runner). */
    val runner: suspend (Any?) -> Any? get() = a

    /** Shows [state] and yields the user's next action (StateExecutor.execute). */
    suspend fun execute(state: Any?): Any? = a(state)
}
