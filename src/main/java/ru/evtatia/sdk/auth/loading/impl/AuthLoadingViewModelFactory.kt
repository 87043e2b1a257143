package ru.evtatia.sdk.auth.loading.impl

import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.march.authStoreFactory

/** The loading screen's store: it starts in progress, waiting for the screen's Load, and runs [AuthLoadingBusinessLogic]. */
class AuthLoadingViewModelFactory(interactor: AuthLoadingInteractor) : ViewModelProvider.Factory by authStoreFactory<AuthLoading.State, AuthLoading.Action>(
    FEATURE_AUTH_LOADING,
    AuthLoading.State.Progress,
    { dependencies -> AuthLoadingBusinessLogic(dependencies.a, dependencies.b, dependencies.c, interactor) },
) {

    companion object {
        const val FEATURE_AUTH_LOADING = "AuthLoading"
    }
}
