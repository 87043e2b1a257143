// Stand-in for the sign-in SDK's missing state-machine layer (ru.evtatia.sdk.march), which the tree does not hold.
// What a business logic returns for a state and an action (VkIdBusinessLogic and the other auth business logics):
// Out(state) { sideEffect { ... }; input { ... } } - the next state and the commands to run, each an effect with
// no result or an input that yields the next action.
package ru.evtatia.sdk.march

class Out<S, A>(
    /** The next state. */
    val state: S,
    /** The commands to run; an input yields the next action, an effect yields null. */
    val commands: List<suspend () -> A?>,
)

/** Builds an [Out]: inside, [state] is the next state. */
class OutBuilder<S, A>(val state: S) {
    internal val commands = mutableListOf<suspend () -> A?>()
}

/** Adds a command that runs for its effect alone. */
fun <S, A> OutBuilder<S, A>.sideEffect(command: suspend () -> Unit) {
    commands += { command(); null }
}

/** Adds a command whose result is the next action. */
fun <S, A> OutBuilder<S, A>.input(command: suspend () -> A) {
    commands += command
}

fun <S, A> Out(state: S, build: OutBuilder<S, A>.() -> Unit): Out<S, A> {
    val builder = OutBuilder<S, A>(state)
    builder.build()
    return Out(state, builder.commands.toList())
}

/**
 * The outputs a feature's business logic returns most, over the store's dependencies as its factory hands them
 * (k_2's a, b, c): show a state and take the user's next action; the same with a one-off effect first; an effect
 * while the shown state stays, then the next action from outside; or only wait for that action.
 */
@Suppress("UNCHECKED_CAST")
abstract class StoreLogic<S, A, E>(
    protected val showState: suspend (Any?) -> Any?,
    protected val showEffect: suspend (Any?) -> Unit,
    protected val source: suspend () -> Any?,
) : (S, A) -> Out<S, A> {

    protected fun show(next: S): Out<S, A> = Out(next) { input { showState(next) as A } }

    protected fun showWithEffect(next: S, effect: E): Out<S, A> = Out(next) {
        sideEffect { showEffect(effect) }
        input { showState(next) as A }
    }

    protected fun effectOnly(state: S, effect: E): Out<S, A> = Out(state) {
        sideEffect { showEffect(effect) }
        input { source() as A }
    }

    protected fun waitForAction(state: S): Out<S, A> = Out(state) { input { source() as A } }
}
