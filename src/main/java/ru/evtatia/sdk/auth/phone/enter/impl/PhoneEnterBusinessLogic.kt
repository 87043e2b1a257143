package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter.Action
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter.Effect
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/**
 * The phone screen's logic. LoadData shows the country and the phone (the one saved before wins); the country
 * list opens over the content and a choice changes the country. A submitted phone shows progress, the process is
 * checked for expiry and the phone (with the country's prefix) is sent: the answer goes on to the next step, asks
 * for a registration step (a second factor, which the screen starts), or shows the failure. ConfirmPhone, once the
 * second factor passed, goes on with the process the same way.
 */
class PhoneEnterBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: BasePhoneEnterInteractor,
    private val analyticsLogger: PhoneEnterAnalyticsLogger?,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        val content = when (state) {
            is State.Content -> state
            is State.Dialog -> state.content
            is State.Loading -> State.Content(state.selectedCountry, phone)
            State.PreLoad -> null
        }
        return when (action) {
            is Action.LoadData -> show(State.Content(action.countryCallingCode, action.savedPhone ?: action.phone))
            is Action.ShowCountries ->
                if (content == null) waitForAction(state) else showWithEffect(State.Dialog(content), Effect.ShowCountries(content.selectedCountry))
            is Action.SelectCountry -> show(State.Content(action.countryCallingCode, content?.phone))
            is Action.CloseDialog -> if (content == null) waitForAction(state) else show(content)
            is Action.CheckExpiration ->
                if (state !is State.Content) waitForAction(state) else {
                    phone = action.phone
                    Out(State.Loading(state.selectedCountry)) {
                        input { showState(this.state) as Action }
                        input { interactor.checkExpiration(action.processType, action.processId, action.expireAt, action.phone) }
                    }
                }
            is Action.Submit -> Out(state) {
                input { interactor.enterPhone(action.processType, action.processId, prefixOf(state) + action.phone) }
            }
            is Action.ConfirmPhone -> if (content == null) waitForAction(state) else Out(State.Loading(content.selectedCountry)) {
                input { showState(this.state) as Action }
                input { interactor.confirmPhone(action.processId) }
            }
            is Action.Expired -> showWithEffect(content ?: state, Effect.ShowExpireDialog)
            is Action.NextStep -> showWithEffect(content ?: state, Effect.ShowNextStep(phone.orEmpty(), action.process))
            is Action.NextRegistrationStep ->
                showWithEffect(content ?: state, Effect.ShowNextRegistrationStep(phone.orEmpty(), action.process))
            is Action.Failed -> showWithEffect(content ?: state, Effect.ShowError(action.failure))
            is Action.OpenIdentificationInfo -> effectOnly(state, Effect.ShowIdentificationInfo)
            is Action.RestartProcess -> effectOnly(state, Effect.ResetProcess)
            is Action.SendAnalyticsFromTwoFa -> Out(state) {
                sideEffect { analyticsLogger?.onTwoFaEvent(action.processType, action.event) }
                input { source() as Action }
            }
        }
    }

    /** The phone last submitted, as typed (without the country's prefix). */
    private var phone: String? = null

    private fun prefixOf(state: State) = (state as? State.Loading)?.selectedCountry?.phonePrefix.orEmpty()
}
