/*
 * Handles the one action of the country list. Choosing a country keeps the state unchanged, emits
 * a CloseScreen effect with that country, then waits for the next action from source.
 */
package ru.evtatia.sdk.auth.phone.countries.impl

import ru.evtatia.sdk.auth.phone.countries.PhoneCountries.Action
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries.Effect
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.sideEffect

/** The country list's logic: choosing a country closes the list with it; the state stays. */
internal class PhoneCountriesBusinessLogic(
    private val showEffect: suspend (Any?) -> Unit,
    private val source: suspend () -> Any?,
) : (State, Action) -> Out<State, Action> {

    /**
     * With only one action type, every call returns the unchanged state.
     */
    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.PhoneCountrySelected -> Out(state) {
            // The effect carries the chosen country to whoever closes the sheet.
            sideEffect { showEffect(Effect.CloseScreen(action.countryCallingCode)) }
            // Suspends until source yields the next action, which is cast to Action.
            input { source() as Action }
        }
    }
}
