package listeners

import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.findNavController
import ru.obtavia.app.ui.fragments.notifications.NotificationsPermissionFragment

/**
 * A screen's activity-result callback, chosen by [kind]. Kind 2: the notification permission was
 * granted or refused; either way the permission screen is left for the one below it. Other kinds
 * join with their callers.
 */
class ActivityResultHandler<O>(
    private val target: Any,
    private val kind: Int,
) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        when (kind) {
            2 -> (target as NotificationsPermissionFragment).findNavController().navigateUp()
            else -> throw IllegalArgumentException("ActivityResultHandler kind $kind")
        }
    }
}
