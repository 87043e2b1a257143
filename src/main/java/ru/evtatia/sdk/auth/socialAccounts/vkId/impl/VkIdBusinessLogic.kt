/*
 * Reducer for the VK ID flow: for the current state and an incoming action it returns an Out that
 * keeps the state, runs one effect through showEffect, and sets an input whose result is the next
 * VkId.Action. Progress is the only state handled, and no branch changes it. Init takes its next
 * action from showState. Open, DataReceived and Cancel take theirs from source.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

class VkIdBusinessLogic(
    private val showState: suspend (state: VkId.State) -> VkId.Action,
    private val showEffect: suspend (effect: VkId.Effect) -> Unit,
    private val source: suspend () -> VkId.Action
) : (VkId.State, VkId.Action) -> Out<VkId.State, VkId.Action> {
    /**
     * The when has no else, so a new State subtype will not compile until it gets a branch here.
     */
    override fun invoke(state: VkId.State, action: VkId.Action): Out<VkId.State, VkId.Action> {
        return when (state) {
            is VkId.State.Progress -> handleProgressState(state, action)
        }
    }

    private fun handleProgressState(state: VkId.State.Progress,
                                    action: VkId.Action): Out<VkId.State, VkId.Action> {
        return when (action) {
            is VkId.Action.Init -> Out(state) {
                sideEffect { showEffect(VkId.Effect.Init(action.parameters)) }
                // Init is the only branch whose next action comes from showing the state rather
                // than from source.
                input { showState(this.state) }
            }

            is VkId.Action.Open -> Out(state) {
                sideEffect { showEffect(VkId.Effect.Open) }
                input(source)
            }

            is VkId.Action.DataReceived -> Out(state) {
                // The token and uuid from the received action are passed on unchanged in the
                // finishing effect.
                sideEffect { showEffect(VkId.Effect.FinishWithData(action.token, action.uuid)) }
                input(source)
            }

            is VkId.Action.Cancel -> Out(state) {
                sideEffect { showEffect(VkId.Effect.Finish) }
                input(source)
            }
        }
    }
}
