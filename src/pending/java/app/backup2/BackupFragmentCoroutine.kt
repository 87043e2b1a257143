package app.backup2

import app.tracks.ReferenceAdapter
import app.pipeline.CombinedFlow
import app.pipeline.SettingsRepository
import app.auth2.BackupScheduler
import app.auth2.BooleanCombineContinuation
import androidx.lifecycle.repeatOnLifecycle
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import ru.fp.sdk.corext.SuspendActions
import kotlinx.coroutines.CoroutineScope

/**
 * kind chooses which view model stream or worker state this coroutine observes.
 */
class BackupFragmentCoroutine(private val fragment: BackupFragment, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                val stateCollector = BackupStateCollector(fragment, 0)
                val flow = fragment.viewModel.state.flow
                // This collect is not expected to return; if it ever does, Unreachable.raise() is
                // called.
                flow.collect(stateCollector)
                app.spay.Unreachable.raise()
                return null
            }

            1 -> {
                val adapter = fragment.adapter
                fragment.viewModel.driveTypes.collect(ReferenceAdapter(adapter, 8))
                return Unit
            }

            2 -> {
                val syncingCollector = BackupStateCollector(fragment, 1)
                val flow = fragment.viewModel.syncing.flow
                flow.collect(syncingCollector)
                app.spay.Unreachable.raise()
                return null
            }

            3 -> {
                fragment.viewModel.workerRunning.collect(ReferenceAdapter(fragment, 9))
                return Unit
            }

            4 -> {
                val context = fragment.requireContext()
                // Work names must match those used when the one-time backup and restore work is
                // enqueued, or the running state never updates.
                val oneTimeQueue = BackupScheduler.observeBackupWork(context, "DapdriftBackupOneTime")
                val restoreQueue =
                    BackupScheduler.observeBackupWork(context, "DapdriftRestoreOneTime")
                val combination = BooleanCombineContinuation(3, null, 0)

                // Both work streams are merged into one value that drives setWorkerRunningState.
                val combinedFlow = SettingsRepository.createSnapshot(
                    CombinedFlow(
                        oneTimeQueue,
                        restoreQueue,
                        combination,
                        0
                    )
                )
                SettingsRepository.observeSnapshot(
                    combinedFlow,
                    fragment::setWorkerRunningState
                )
                return Unit
            }

            else -> {
                val lifecycleOwner = fragment.viewLifecycleOwner
                val callback = SuspendActions(fragment, null, 15)
                // repeatOnLifecycle starts the callback each time the view reaches RESUMED,
                // cancels it when it drops below, and suspends until the lifecycle is destroyed.
                lifecycleOwner.repeatOnLifecycle(
                    androidx.lifecycle.Lifecycle.State.RESUMED,
                    callback
                )
                return Unit
            }
        }
    }
}
