/*
 * Builds the e-mail confirmation's store. start sets the first state and begins the session, and
 * logic handles every later state and action with the store's own showState and showEffect.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.march.k_2
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

/** Makes the e-mail confirmation's store for [config]'s process, its commands running on [interactor]. */
class EmailConfirmViewModelFactory(
    val config: Config,
    val interactor: EmailConfirmInteractor,
) : ViewModelProvider.Factory {

    private fun logic(dependencies: k_2) =
        EmailConfirmBusinessLogic(dependencies.showState, { effect -> dependencies.showEffect(effect) }, interactor)

    /**
     * Shows Init for the config's process while the session is started beside it. The resulting
     * SessionStarted or SessionFailed is then handled in Init's branch of the logic.
     */
    private fun start(dependencies: k_2): i_2 {
        val out = h_2(EmailConfirm.State.Init(config.processId))
        out.addSource { dependencies.showState(out.a) }
        out.addSource { interactor.startAuthSession(config.processId) }
        return i_2(out.b, out.a)
    }

    /**
     * modelClass is not consulted; the created store is cast to whatever T the caller asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        createAuthStore<EmailConfirm.State, EmailConfirm.Action>(FEATURE, ::start, ::logic) as T

    companion object {
        const val FEATURE = "EmailConfirm"
    }
}
