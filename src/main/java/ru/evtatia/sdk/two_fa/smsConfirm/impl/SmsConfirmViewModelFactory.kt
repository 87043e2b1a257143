/*
 * Builds the SMS confirmation's store through createAuthStore under FEATURE. Each call to logic
 * makes a new SmsConfirmBusinessLogic from the store's dependencies, the interactor and this
 * factory. The first lambda also calls start on its logic.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.k_2
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

/** Makes the SMS confirmation's store for [config]'s process, its commands running on [interactor]. */
class SmsConfirmViewModelFactory(
    val config: Config,
    val interactor: SmsConfirmInteractor,
) : ViewModelProvider.Factory {

    private fun logic(dependencies: k_2) = SmsConfirmBusinessLogic(
        dependencies.showState,
        { effect -> dependencies.showEffect(effect) },
        interactor,
        this,
    )

    /**
     * The cast is unchecked: the store is returned whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        createAuthStore<SmsConfirm.State, SmsConfirm.Action>(FEATURE, { logic(it).start() }, { logic(it) }) as T

    companion object {
        /**
         * This is also the key rememberStore keeps the store under.
         */
        const val FEATURE = "SmsConfirm"
    }
}
