/*
 * Builds the WaitConfirmation store for the ViewModel system. createAuthStore gets the feature
 * name, a setup lambda that starts from a Content state holding the estimation, and a lambda that
 * wires WaitConfirmationBusinessLogic to the scope's showEffect and source.
 */
package ru.evtatia.sdk.auth.waitConfirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.addSource as addCommand
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.march.i_2 as SetUtils
import ru.evtatia.sdk.march.h_2 as StoreState
import ru.evtatia.sdk.march.createAuthStore

internal class WaitConfirmationViewModelFactory(
    private val estimation: OffsetDateTime
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked; whatever createAuthStore returns is cast to the T the
        // caller asked for.
        return createAuthStore(
            FEATURE_NAME,
            { scope ->
                val content = WaitConfirmation.State.Content(estimation)
                val builder = StoreState(content)
                // the initial command shows the current state
                builder.addCommand { scope.showState(builder.state) }
                SetUtils(builder.commands, builder.state)
            },
            { scope -> WaitConfirmationBusinessLogic(scope.showEffect, scope.source) }
        ) as T
    }

    companion object {
        /**
         * Also forms the prefix of the ViewModel key in WaitConfirmationBottomSheet.
         */
        const val FEATURE_NAME = "WaitConfirmation"
    }
}
