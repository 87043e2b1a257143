/*
 * Creates the login-enter view model from a call that takes the feature name and two blocks. The
 * first block starts from the content state. The second builds LoginEnterBusinessLogic from three
 * dependency members plus the interactor and the optional analytics logger.
 */
package ru.evtatia.sdk.auth.login.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.createAuthStore as a
import ru.evtatia.sdk.march.addSource as j0
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2

internal class LoginEnterViewModelFactory(
    private val interactor: LoginEnterInteractor,
    private val analyticsLogger: LoginEnterAnalyticsLogger?,
) : ViewModelProvider.Factory {

    /**
     * The result is cast to whatever T the caller requested, so a mismatched class fails only
     * where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return a(
            FEATURE_LOGIN_ENTER,
            { dependencies ->
                // Starts on the content screen and shows it right away
                val builder = h_2(LoginEnter.State.Content())
                j0(builder) { dependencies.a(builder.a) }
                i_2(builder.b, builder.a)
            },
            { dependencies ->
                LoginEnterBusinessLogic(
                    dependencies.a,
                    dependencies.b,
                    dependencies.c,
                    interactor,
                    analyticsLogger,
                )
            }
        ) as T
    }

    companion object {
        const val FEATURE_LOGIN_ENTER = "LoginEnter"
    }
}
