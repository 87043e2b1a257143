/*
 * Holds typed references to the backup-conflict dialog's views: the toolbar, three drive icons,
 * and the local, remote, merge and cancel buttons. bind checks every id through find, and both
 * inflate overloads end in bind, so any binding they return has all eight views. The root stays
 * private and is reached only through getRoot.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import ru.obtavia.R

/** View binding of layout/dialog_backup_conflict, BackupConflictDialog's screen. */
class DialogBackupConflictBinding(
    private val rootView: LinearLayout,
    @JvmField val cancelButton: MaterialButton,
    @JvmField val firstDriveIcon: ImageView,
    @JvmField val localButton: MaterialButton,
    @JvmField val mergeButton: MaterialButton,
    @JvmField val remoteButton: MaterialButton,
    @JvmField val secondDriveIcon: ImageView,
    @JvmField val thirdDriveIcon: ImageView,
    @JvmField val toolbar: MaterialToolbar,
) : ViewBinding {
    /**
     * Narrows the return type to LinearLayout, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogBackupConflictBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogBackupConflictBinding {
            // Inflating without attaching keeps the returned view the layout root rather than the
            // parent.
            val root = inflater.inflate(R.layout.dialog_backup_conflict, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Arguments are evaluated in the order written, so the earliest missing id in this list is
         * the one named.
         */
        @JvmStatic
        fun bind(rootView: View): DialogBackupConflictBinding = DialogBackupConflictBinding(
            rootView as LinearLayout,
            find(rootView, R.id.cancel_button),
            find(rootView, R.id.first_drive_icon),
            find(rootView, R.id.local_button),
            find(rootView, R.id.merge_button),
            find(rootView, R.id.remote_button),
            find(rootView, R.id.second_drive_icon),
            find(rootView, R.id.third_drive_icon),
            find(rootView, R.id.toolbar),
        )

        /**
         * The view class is inferred from the constructor slot. A view of the wrong class under an
         * id fails with ClassCastException at the call site rather than with this message.
         */
        private fun <V : View> find(rootView: View, id: Int): V = ViewBindings.findChildViewById<V>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
