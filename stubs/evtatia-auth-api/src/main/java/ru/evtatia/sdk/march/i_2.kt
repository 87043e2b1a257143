// Stand-in for the sign-in SDK's missing state-machine layer (ru.evtatia.sdk.march), which the tree does not hold.
// A store's start output, as the view-model factories build it: i_2(commands, state) (the auth *ViewModelFactory
// files, kassa.payments.metrics.g_2 10, and the accept-terms start that app.network.ActionDispatcher 17 calls).
package ru.evtatia.sdk.march

class i_2(
    /** The commands to run first; each yields the store's next action. */
    val a: List<suspend () -> Any?>,
    /** The first state. */
    val b: Any?,
)
