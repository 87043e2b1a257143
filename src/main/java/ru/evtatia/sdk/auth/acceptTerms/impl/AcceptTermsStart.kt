package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.march.k_2

/**
 * The accept-terms store's start over a k_2 (app.network.ActionDispatcher 17 calls it): the Content state,
 * with one command that shows it and waits for the user's action, as the factory's start lambda builds it.
 */
internal fun AcceptTermsViewModelFactory.Companion.a(dependencies: k_2): i_2 {
    val state = AcceptTerms.State.Content
    return i_2(listOf<suspend () -> Any?>({ dependencies.a(state) }), state)
}
