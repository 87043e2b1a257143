/*
 * Builds the QR authorization success screen's view model as a RuntimeViewModel named by
 * FEATURE_NAME, starting in the Content state.
 */
package ru.evtatia.sdk.auth.qrAuth.success.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

class QrAuthSuccessViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked: whatever modelClass asks for, a RuntimeViewModel is returned, so
        // a mismatch fails only where the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return RuntimeViewModel<QrAuthSuccess.State, QrAuthSuccess.Action, QrAuthSuccess.Effect>(
            FEATURE_NAME,
            {
                // Initial state is shown right away
                Out(QrAuthSuccess.State.Content) {
                    input { showState(state) }
                }
            },
            {
                // The business logic gets showEffect and source from this block's receiver.
                QrAuthSuccessBusinessLogic(
                    showEffect,
                    source,
                )
            },
        ) as T
    }

    companion object {
        const val FEATURE_NAME = "QrAuthSuccess"
    }
}
