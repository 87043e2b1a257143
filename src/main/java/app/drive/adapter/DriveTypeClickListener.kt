package app.drive.adapter

import android.view.View
import app.model.DriveTypeUi

/**
 * A backup drive row (ActionClickListener kind 21): the tap chooses the row's drive, unless the
 * list is disabled or the row is already the chosen one, so choosing again never reports twice.
 */
class DriveTypeClickListener(
    private val adapter: DriveTypeAdapter,
    private val item: DriveTypeUi
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (adapter.enabled && !item.isSelected) {
            adapter.listener.invoke(item.driveType)
        }
    }
}
