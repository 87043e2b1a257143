package ru.fp.sdk.corext

import app.binding2.SubscriptionFlowCollector
import ru.obtavia.app.ui.fragments.settings.SubscriptionManagementFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The subscription screen's collector (SuspendActions kind 19): SubscriptionFlowCollector 0, launched in
 * the given scope and cancelled with it.
 */
class SubscriptionCollectors(private val fragment: SubscriptionManagementFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = SubscriptionFlowCollector(fragment, null, 0))
    }
}
