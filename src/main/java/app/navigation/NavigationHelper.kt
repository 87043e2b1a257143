package app.navigation

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.app.Activity

/**
 * The main screen's connection to TrackService, bound with BIND_AUTO_CREATE so that the service
 * lives while the activity is bound; the binder itself is not used.
 */
class NavigationHelper(val activity: Activity, val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
