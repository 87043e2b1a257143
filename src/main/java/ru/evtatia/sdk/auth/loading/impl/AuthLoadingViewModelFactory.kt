package ru.evtatia.sdk.auth.loading.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2

/** The loading screen's store: it starts in progress, waiting for the screen's Load, and runs [AuthLoadingBusinessLogic]. */
class AuthLoadingViewModelFactory(private val interactor: AuthLoadingInteractor) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createAuthStore<AuthLoading.State, AuthLoading.Action>(
        FEATURE_AUTH_LOADING,
        { dependencies ->
            val builder = h_2(AuthLoading.State.Progress)
            builder.addSource { dependencies.a(builder.a) }
            i_2(builder.b, builder.a)
        },
        { dependencies -> AuthLoadingBusinessLogic(dependencies.a, dependencies.b, dependencies.c, interactor) },
    ) as T

    companion object {
        const val FEATURE_AUTH_LOADING = "AuthLoading"
    }
}
