/*
 * Lets the user settle a clash between the backup on this device and the one on a cloud drive. The
 * drive's logo goes on three icons, and the local, remote and merge buttons each pass a choice on;
 * the first two pass a strategy string to saveResult. Toolbar back and cancel just leave through
 * ViewUtils.goBack with no result.
 */
package ru.obtavia.app.ui.fragments.backup.dialogs

import analytics.TrackedScreen
import androidx.annotation.DrawableRes
import androidx.navigation.fragment.navArgs
import backup.BackupConflictClickListener
import backup.BackupConflictDialogArgs
import app.ui6.BaseDialogFragment
import databinding.DialogBackupConflictBinding
import ru.obtavia.R
import ru.obtavia.domain.models.DriveType
import app.ui.helpers.ViewUtils

class BackupConflictDialog :
    BaseDialogFragment<DialogBackupConflictBinding>(DialogBackupConflictBinding::inflate),
    TrackedScreen {

    override val screenName: String = "Экран разрешения конфликта версий бэкапа"

    /**
     * Holds the navigation args, read on first use in setupViews.
     */
    private val viewModel by navArgs<BackupConflictDialogArgs>()

    override fun bindViewModel() {}

    /*
        Настройка view
     */
    override fun setupViews() = with(binding!!) {
        toolbar.setNavigationOnClickListener {
            ViewUtils.goBack(this@BackupConflictDialog)
        }

        // EMPTY_DRIVE gives no logo, so the icons keep the layout's image; because this when is
        // used as a value, every DriveType needs a branch.
        @DrawableRes val driveLogoResId = when (viewModel.driveType) {
            DriveType.EMPTY_DRIVE -> null
            DriveType.GOOGLE_DRIVE -> R.drawable.ic_drive_google
            DriveType.YANDEX_DRIVE -> R.drawable.ic_drive_yandex
        }
        driveLogoResId?.also {
            firstDriveIcon.setImageResource(it)
            secondDriveIcon.setImageResource(it)
            thirdDriveIcon.setImageResource(it)
        }
        localButton.setOnClickListener {
            saveResult("CONFLICT_STRATEGY_LOCAL")
        }
        remoteButton.setOnClickListener {
            saveResult("CONFLICT_STRATEGY_REMOTE")
        }
        // Both: the cloud's copy joins this device's data, then a hard backup sends the whole.
        mergeButton.setOnClickListener(BackupConflictClickListener(this@BackupConflictDialog, 3))
        cancelButton.setOnClickListener {
            ViewUtils.goBack(this@BackupConflictDialog)
        }
    }
}
