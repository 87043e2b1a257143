/*
 * Supplies the QR-auth failure view model through createAuthStore under FEATURE_NAME. The first
 * lambda builds the state side from a builder seeded with the Content state. The second builds
 * QrAuthFailureBusinessLogic from dependencies b and c.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.addSource

import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2

class QrAuthFailureViewModelFactory : ViewModelProvider.Factory {

    companion object {
        const val FEATURE_NAME = "QrAuthFailure"
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read. Whatever createAuthStore returns is cast to T unchecked, so a
        // wrong type fails only where the caller uses it.
        return createAuthStore(
            FEATURE_NAME,
            { dependencies ->
                val builder = h_2(QrAuthFailureContract.State.Content)
                addSource(builder) { dependencies.a.invoke(builder.a) }
                i_2(builder.b, builder.a)
            },
            { dependencies ->
                QrAuthFailureBusinessLogic(dependencies.b, dependencies.c)
            }
        ) as T
    }
}
