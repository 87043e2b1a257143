package ru.evtatia.sdk.auth.socialAccounts.vkId

import ru.evtatia.sdk.auth.socialAccounts.vkId.domain.VkIdSdkParameters

/**
 * Sign-in with VK ID: the [State], [Action] and [Effect] types of the feature (VkIdBusinessLogic reduces them,
 * VkIdInteractorImpl builds Init or Cancel, the screen shows Progress and runs the effects).
 */
object VkId {

    sealed interface State {
        /** The only state: the screen waits while the VK SDK works. */
        data object Progress : State
    }

    sealed interface Action {
        /** The VK SDK can start with these parameters. */
        data class Init(val parameters: VkIdSdkParameters) : Action

        /** Opens the VK sign-in. */
        data object Open : Action

        /** The VK sign-in answered with a token and its uuid. */
        data class DataReceived(val token: String, val uuid: String) : Action

        /** The VK sign-in is cancelled or cannot start. */
        data object Cancel : Action
    }

    sealed interface Effect {
        /** Starts the VK SDK with these parameters. */
        data class Init(val parameters: VkIdSdkParameters) : Effect

        /** Opens the VK sign-in. */
        data object Open : Effect

        /** Ends the feature with the VK token and its uuid. */
        data class FinishWithData(val token: String, val uuid: String) : Effect

        /** Ends the feature with no data. */
        data object Finish : Effect
    }
}
