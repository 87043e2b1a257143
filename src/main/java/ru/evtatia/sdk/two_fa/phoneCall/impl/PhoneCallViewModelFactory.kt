/*
 * Supplies createAuthStore with the call store's FEATURE, its first output and its reducer. start
 * shows Init for config's process and nextSessionType and asks the interactor for a call at once,
 * so the session starts as soon as the store is made. logic builds PhoneCallBusinessLogic from the
 * store's showState and showEffect and the same interactor.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.march.k_2
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

/** Makes the call confirmation's store for [config]'s process; [nextSessionType] is offered when the call does not come. */
class PhoneCallViewModelFactory(
    val config: Config,
    val interactor: PhoneCallInteractor,
    val nextSessionType: SessionType,
) : ViewModelProvider.Factory {

    private fun logic(dependencies: k_2) =
        PhoneCallBusinessLogic(dependencies.showState, { effect -> dependencies.showEffect(effect) }, interactor)

    private fun start(dependencies: k_2): i_2 {
        val out = h_2(PhoneCall.State.Init(config.processId, nextSessionType))
        out.addSource { dependencies.showState(out.a) }
        out.addSource { interactor.startAuthSession(config.processId) }
        return i_2(out.b, out.a)
    }

    /**
     * Unchecked cast: the store is returned as whatever T was requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        createAuthStore<PhoneCall.State, PhoneCall.Action>(FEATURE, ::start, ::logic) as T

    companion object {
        const val FEATURE = "PhoneCall"
    }
}
