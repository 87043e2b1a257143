package app.tracks

import android.view.View
import app.backup.BackupOperationStatus
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.app.ui.fragments.points.PointsFragment
import ru.obtavia.app.ui.fragments.tracks.TracksFragment

/**
 * The backup warning of the tracks tab (kind 1) and of the points tab (kind 5), ReferenceAdapter's kinds 1 and 5
 * (each tab's setBackupLastStatus): it shows while the last backup operation's status carries an error, and a
 * null status or one with no error hides it.
 */
class SchemeStateCollector(private val fragment: Any, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val status = value as BackupOperationStatus?
        val visibility = if (status != null && status.exception != null) View.VISIBLE else View.GONE
        when (kind) {
            1 -> (fragment as TracksFragment).binding.tracksBackupProblem.visibility = visibility
            5 -> (fragment as PointsFragment).binding.backupWarning.visibility = visibility
        }
    }
}
