package ru.fp.sdk.corext

import app.binding2.SettingsFlowCollector
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The settings screen's collectors (SuspendActions kind 18): its collectors, SettingsFlowCollector 0 to 3, each launched in the
 * given scope; they run side by side and are cancelled with it.
 */
class SettingsCollectors(private val fragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = SettingsFlowCollector(fragment, null, 0))
        scope.launch(block = SettingsFlowCollector(fragment, null, 1))
        scope.launch(block = SettingsFlowCollector(fragment, null, 2))
        scope.launch(block = SettingsFlowCollector(fragment, null, 3))
    }
}
