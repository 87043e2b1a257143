package callbacks

import android.app.Dialog
import databinding.ShareDialogBinding

/**
 * Makes a dialog's view binding when its lazy is first read. Kind 12, the only kind a file
 * creates: the map's long-tap sheet (ShareOptionsDialog) inflated with the dialog's own inflater.
 */
class BindingInitializer(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        12 -> ShareDialogBinding.inflate((owner as Dialog).layoutInflater)
        else -> throw NoWhenBranchMatchedException()
    }
}
