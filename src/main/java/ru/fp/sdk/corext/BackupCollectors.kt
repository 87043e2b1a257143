package ru.fp.sdk.corext

import app.backup2.BackupFragmentCoroutine
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The backup screen's collectors (SuspendActions kind 15): its collectors, BackupFragmentCoroutine 0 to 4, each launched in the
 * given scope; they run side by side and are cancelled with it.
 */
class BackupCollectors(private val fragment: BackupFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = BackupFragmentCoroutine(fragment, null, 0))
        scope.launch(block = BackupFragmentCoroutine(fragment, null, 1))
        scope.launch(block = BackupFragmentCoroutine(fragment, null, 2))
        scope.launch(block = BackupFragmentCoroutine(fragment, null, 3))
        scope.launch(block = BackupFragmentCoroutine(fragment, null, 4))
    }
}
