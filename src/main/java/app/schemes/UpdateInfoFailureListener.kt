package app.schemes

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/** Failure handler of an in-app update info request: the failure is logged and nothing else is done. */
class UpdateInfoFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w("InAppUpdate", "appUpdateInfo request failed", e)
    }
}
