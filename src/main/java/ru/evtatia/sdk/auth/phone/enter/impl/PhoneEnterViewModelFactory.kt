/*
 * Builds the phone-entry view model through createAuthStore, passing a feature key and two lambdas
 * that receive the same dependencies object. The first starts a holder at PreLoad, adds a command
 * that shows the state and returns the holder's commands and state; the second builds
 * PhoneEnterBusinessLogic from showState, showEffect, source, the interactor and the optional
 * analytics logger.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.march.k_2 as ConstructorContentKt
import ru.evtatia.sdk.march.h_2 as StateBuilder
import ru.evtatia.sdk.march.i_2 as StateResult
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.addSource as addCommand

class PhoneEnterViewModelFactory(
    private val interactor: BasePhoneEnterInteractor,
    private val analyticsLogger: PhoneEnterAnalyticsLogger?,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted, so the caller must ask for the type that createAuthStore
     * returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        createAuthStore(
            FEATURE_PHONE_ENTER,
            { dependencies: ConstructorContentKt ->
                val holder = StateBuilder(PhoneEnter.State.PreLoad)
                // Shows the current state as soon as the store starts
                holder.addCommand {
                    // holder.state is read when the command runs, not when it is added.
                    dependencies.showState(holder.state)
                }
                // Built after addCommand, so holder.commands is read once the command is in it.
                StateResult(holder.commands, holder.state)
            },
            { dependencies: ConstructorContentKt ->
                PhoneEnterBusinessLogic(
                    dependencies.showState,
                    dependencies.showEffect,
                    dependencies.source,
                    interactor,
                    analyticsLogger,
                )
            },
        ) as T

    companion object {
        const val FEATURE_PHONE_ENTER = "PhoneEnter"
    }

}
