/*
 * Builds the QR sign-in info screen's view model as a RuntimeViewModel. It seeds the model with
 * the loading state and hands its showState, showEffect and source to QrAuthInfoBusinessLogic
 * along with the injected interactor.
 */
package ru.evtatia.sdk.auth.qrAuth.info.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

internal class QrAuthInfoViewModelFactory(
    private val interactor: QrAuthInfoInteractor,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored: whatever type is requested, a RuntimeViewModel is returned and
        // cast to T, which is why the unchecked cast warning is suppressed.
        return RuntimeViewModel<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>(
            featureName = FEATURE_NAME,
            initial = {
                // Start in loading state and immediately show it
                Out(QrAuthInfo.State.Loading) {
                    input { showState(state) }
                }
            },
            logic = {
                QrAuthInfoBusinessLogic(
                    showState,
                    showEffect,
                    source,
                    interactor
                )
            }
        ) as T
    }

    companion object {

        const val FEATURE_NAME = "QrAuthInfo"
    }
}
