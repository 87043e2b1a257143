package app.tracks

import app.binding2.AuthTypeViewModel
import app.binding2.refresh
import kotlinx.coroutines.flow.FlowCollector

/**
 * The sign-in methods screen's watch target (formerly ReferenceAdapter kind 10): each (login,
 * AuthType) of the account goes to the view model's refresh.
 */
class AuthTypeRefreshCollector(private val viewModel: AuthTypeViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.refresh(value as Pair<*, *>?)
    }
}
