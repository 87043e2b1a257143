package app.backup2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.helpers.ViewUtils
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import ru.obtavia.domain.models.DriveType

/**
 * The result of the Google Drive authorization screen (BackupAuthCallback's kind 0): RESULT_OK
 * starts the Google Drive work and says so in a toast; any other result shows the failure.
 */
class GoogleDriveAuthCallback(private val fragment: BackupFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.startWork(DriveType.GOOGLE_DRIVE)
            ViewUtils.showToast(fragment, fragment.getString(R.string.auth_result_google_success))
        } else {
            fragment.showError(null, R.string.auth_result_failure_cancel)
        }
    }
}
