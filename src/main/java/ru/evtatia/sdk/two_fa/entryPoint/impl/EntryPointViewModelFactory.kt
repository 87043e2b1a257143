/*
 * Builds the entry store through createAuthStore from FEATURE, start for its first output and
 * logic for its reducer. start puts State.Init first and adds two commands; logic joins the
 * interactor to the store's showState and showEffect in EntryPointBusinessLogic.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.march.k_2
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint

/** Makes the two-factor entry's store: it starts loading [config]'s process context on [interactor]. */
class EntryPointViewModelFactory(
    val config: Config,
    val interactor: EntryPointInteractor,
) : ViewModelProvider.Factory {

    private fun start(dependencies: k_2): i_2 {
        val out = h_2(EntryPoint.State.Init)
        out.addSource { executeEffectCoroutine(dependencies, out) }
        out.addSource { loadContextContentCoroutine(this) }
        return i_2(out.b, out.a)
    }

    private fun logic(dependencies: k_2) =
        EntryPointBusinessLogic(interactor, dependencies.showState) { effect -> dependencies.showEffect(effect) }

    /**
     * Unchecked cast: the created store is returned as whatever T the caller asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        createAuthStore<EntryPoint.State, EntryPoint.Action>(FEATURE, ::start, ::logic) as T

    companion object {
        const val FEATURE = "EntryPoint"
    }
}
