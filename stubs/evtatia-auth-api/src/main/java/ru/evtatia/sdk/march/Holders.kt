// Stand-in for the sign-in SDK's missing state-machine layer (ru.evtatia.sdk.march), which the tree does not hold.
// The store pieces under the names two_fa's commands give them (phoneCall ShowState*, entryPoint ShowCurrentState/
// ShowRestoredState/ExecuteEffectCoroutine, emailConfirm ShowHolderState*/InvokeHolderFunction): a holder of the
// state an output shows is the output under construction (h_2); a runner or executor of that state is the store's
// dependencies (k_2), whose showState shows it and waits for the user's next action.
package ru.evtatia.sdk.march

/** The output under construction, read for the state it shows (`state`). */
typealias StateHolder = h_2

/** The output under construction, read for the state it shows (`value`). */
typealias ValueHolder = h_2

/** The store's dependencies, run on a held value (`runner(value)`). */
typealias RunnerHolder = k_2

/** The store's dependencies, executing a held state (`execute(state)`). */
typealias StateExecutor = k_2
