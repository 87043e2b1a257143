/*
 * Turns a successful context load into a NavigateToConfirmation effect that carries the session
 * options available in the loaded context.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint

// Effect: NavigateToConfirmation
internal suspend fun showEffectCoroutine(businessLogic: EntryPointBusinessLogic, action: EntryPoint.Action) {
    // Precondition: the action must be LoadingContextSuccess, because any other action makes this
    // cast throw ClassCastException.
    val loadingContextSuccess = action as EntryPoint.Action.LoadingContextSuccess
    businessLogic.showEffect(
        EntryPoint.Effect.NavigateToConfirmation(
            loadingContextSuccess.context.availableSessionOptions
        )
    )
}
