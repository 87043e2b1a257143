package app.auth

import androidx.activity.result.ActivityResultCallback
import ru.obtavia.app.ui.TileActionActivity

/** The tile action screen's permission answer: the action starts with whether it was granted. */
class PermissionResultCallback(private val activity: TileActionActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        activity.startAction(result)
    }
}
