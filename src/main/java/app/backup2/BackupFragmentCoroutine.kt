/*
 * Runs one of six suspending jobs for BackupFragment, chosen by kind, each collecting a flow and
 * pushing its values into the fragment's UI. invoke ignores the scope it is given and delegates to
 * run, discarding run's result. Because each job suspends for as long as its flow is collected,
 * the job's lifetime is set by whoever launches it.
 */
package app.backup2

import app.backup.BackupOperationStatus
import kotlinx.coroutines.flow.combine as CombinedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import app.auth2.BackupScheduler
import app.auth2.BooleanCombineContinuation
import androidx.lifecycle.repeatOnLifecycle
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import ru.fp.sdk.corext.BackupCollectors
import kotlinx.coroutines.CoroutineScope
import app.model.DriveTypeUi

class BackupFragmentCoroutine(private val fragment: BackupFragment, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                val stateCollector = BackupStateCollector(fragment, 0)
                val flow = fragment.viewModel.driveTypeFlow
                // The collect of a StateFlow never returns.
                flow.collect(stateCollector)
                return null
            }

            1 -> {
                val adapter = fragment.adapter
                // Each emission is rebuilt into DriveTypeUi items, where only the entry equal to
                // selected is flagged. For example, types [A, B] with B selected gives [A false, B
                // true].
                fragment.viewModel.availableDriveTypes.collect { (types, selected) -> adapter.submitList(types.map { DriveTypeUi(it, it == selected) }) }
                return Unit
            }

            2 -> {
                val syncingCollector = BackupStateCollector(fragment, 1)
                val flow = fragment.viewModel.syncingState
                flow.collect(syncingCollector)
                return null
            }

            3 -> {
                // Each value is cast to BackupOperationStatus?. Null passes through, but any other
                // type throws ClassCastException.
                fragment.viewModel.driveTypeStore.collect { BackupFragment.bindBackupState(fragment, it as BackupOperationStatus?) }
                return Unit
            }

            4 -> {
                val context = fragment.requireContext()
                val oneTimeQueue = BackupScheduler.observeBackupWork(context, "DapdriftBackupOneTime")
                val restoreQueue =
                    BackupScheduler.observeBackupWork(context, "DapdriftRestoreOneTime")
                // The two work observers are merged by this combining function.
                // distinctUntilChanged then calls setWorkerRunningState only when the Boolean
                // changes: true, true, false gives two calls.
                val combination = BooleanCombineContinuation(3, null, 0) as suspend (Any?, Any?) -> Any?

                val combinedFlow = CombinedFlow(oneTimeQueue, restoreQueue, combination).distinctUntilChanged()
                combinedFlow.collect { fragment.setWorkerRunningState(it as Boolean) }
                return Unit
            }

            else -> {
                val lifecycleOwner = fragment.viewLifecycleOwner
                val callback = BackupCollectors(fragment)
                // The BackupCollectors block starts each time the view lifecycle reaches RESUMED
                // and is cancelled when it drops below. The call suspends until that lifecycle is
                // destroyed.
                lifecycleOwner.repeatOnLifecycle(
                    androidx.lifecycle.Lifecycle.State.RESUMED,
                    { callback(this) }
                )
                return Unit
            }
        }
    }
}
