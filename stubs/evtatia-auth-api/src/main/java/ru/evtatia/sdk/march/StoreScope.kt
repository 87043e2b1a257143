// Stand-in for the sign-in SDK's missing state-machine layer (ru.evtatia.sdk.march), which the tree does not hold.
// The typed way some factories build their store (qrAuth info and success):
// RuntimeViewModel<State, Action, Effect>(featureName, initial = { Out(...) { ... } }, logic = { BusinessLogic(showState,
// showEffect, source, ...) }), the lambdas running on a StoreScope. It builds the same RuntimeViewModel as
// createAuthStore, over the store's k_2 dependencies.
package ru.evtatia.sdk.march

/** A store's dependencies, typed: show a state and wait for the next action; show an effect; wait for an action. */
class StoreScope<S, A, E>(
    val showState: suspend (S) -> A,
    val showEffect: suspend (E) -> Unit,
    val source: suspend () -> A,
)

@Suppress("UNCHECKED_CAST")
private fun <S, A, E> k_2.typed(): StoreScope<S, A, E> =
    StoreScope({ state -> a(state) as A }, { effect -> b(effect) }, { c() as A })

/** Builds a store's view model from its typed start and business logic. */
@Suppress("UNCHECKED_CAST")
fun <S, A, E> RuntimeViewModel(
    featureName: String,
    initial: StoreScope<S, A, E>.() -> Out<S, A>,
    logic: StoreScope<S, A, E>.() -> (S, A) -> Out<S, A>,
): RuntimeViewModel<S, A, E> = createAuthStore<S, A>(
    featureName,
    { k: k_2 ->
        val out = k.typed<S, A, E>().initial()
        i_2(out.commands, out.state)
    },
    { k: k_2 -> k.typed<S, A, E>().logic() },
) as RuntimeViewModel<S, A, E>
