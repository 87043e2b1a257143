package listeners

import android.Manifest
import android.view.View
import androidx.activity.result.ActivityResultLauncher

/**
 * A click that starts an activity-result launcher, chosen by [kind]. Kind 6: the notification
 * permission screen's grant button asks for POST_NOTIFICATIONS. Other kinds join with their callers.
 */
class LauncherClickListener(
    private val kind: Int,
    private val target: Any,
    private val launcher: ActivityResultLauncher<*>,
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            6 -> (launcher as ActivityResultLauncher<String>).launch(Manifest.permission.POST_NOTIFICATIONS)
            else -> throw IllegalArgumentException("LauncherClickListener kind $kind")
        }
    }
}
