package app.backup2

import ru.obtavia.R
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import ui.dialogs.DialogBuilder

/**
 * Fills the confirm sheet shown when a cloud drive is picked while another one is connected
 * (BackupFragment.handleDriveType); on confirm [connect] connects the picked drive.
 */
class DriveChangeDialog(
    private val fragment: BackupFragment,
    private val connect: () -> Any?,
) : (DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder) {
        builder.title = fragment.getString(R.string.backup_change_drive_title)
        builder.text = fragment.getString(R.string.backup_change_drive_text)
        builder.onConfirm = { connect() }
    }
}
