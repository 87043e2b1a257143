/*
 * Builds the set-nickname view model by passing createAuthStore the feature name and two lambdas.
 * One builds the store from a default Nickname.State.Content through h_2, addSource and i_2. The
 * other creates NicknameBusinessLogic with the injected interactor and the optional analytics
 * logger.
 */
package ru.evtatia.sdk.auth.nickname.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.march.createAuthStore

/**
 * ViewModel factory for the set nickname feature.
 */
internal class NicknameViewModelFactory(
    private val interactor: NicknameInteractor,
    private val analyticsLogger: NicknameAnalyticsLogger?
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted; whatever createAuthStore returns is cast to T unchecked, so
     * the caller must request the matching type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return createAuthStore(
            FEATURE_SET_NICKNAME,
            { k ->
                val state = Nickname.State.Content()
                val store = h_2(state)
                // Runs the first effect handler with the initial state
                store.addSource { k.a.invoke(store.a) }
                i_2(store.b, store.a)
            },
            { k ->
                NicknameBusinessLogic(k.a, k.b, k.c, interactor, analyticsLogger)
            }
        ) as T
    }

    companion object {
        const val FEATURE_SET_NICKNAME = "SetNickname"
    }
}
