/*
 * Runs track recording as a foreground service, driven by two intent actions and gated on the
 * current state. CMD_START_RECORD acts only from RecStateDefault: it promotes the service to the
 * foreground, then launches TrackRecordingJob on the IO dispatcher in lifecycleScope.
 * CMD_STOP_RECORD acts only while Running: it drops the notification, cancels job and launches
 * TrackServiceJob in the injected scope, handing the outcome to TrackServiceStopHandler. onDestroy
 * launches the same TrackServiceJob if recording is still Running, and every assignment to state
 * is broadcast.
 */
package ru.obtavia.app.services

import androidx.core.app.ServiceCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.models.MapLatLng
import app.dispatch2.TrackServiceStopHandler
import app.spay.TrackRecordingJob
import app.notify.NotificationHelper
import app.tracking.RecStateDefault
import app.tracking.Running
import app.tracking.SerializableMarker
import app.tracking.TrackBinder
import app.tracking.TrackServiceJob
import app.coroutine.LocationProvider
import app.di.buildNotification
import app.network.LocalRepositoryHelper
import app.routing.RouteSimplifier
import org.koin.android.ext.android.inject
import ru.obtavia.R

class TrackService : LifecycleService() {

    /**
     * Cancelled on stop; because of the safe call, a stop with no job assigned simply skips the
     * cancel.
     */
    var job: Job? = null
    var scope: MapLatLng? = null
    val binder = TrackBinder(this)
    val preferenceManager: LocationProvider by inject()
    val trackDependency: LocalRepositoryHelper by inject()
    /**
     * Stop-time work runs here instead of in lifecycleScope, which is cancelled when the service
     * is destroyed.
     */
    val coroutineScope: CoroutineScope by inject()
    val notificationHelper: NotificationHelper by inject()
    val scoreCalculator: RouteSimplifier by inject()

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    // Every change of the recording state is broadcast to the app
    var state: SerializableMarker = RecStateDefault
        set(newValue) {
            field = newValue
            // setPackage limits delivery to receivers in this app.
            val intent = Intent()
                .setPackage(application.packageName)
                .setAction("ACTION_REC_STATE")
                .putExtra("EXTRA_STATE", newValue)
            this.sendBroadcast(intent)
        }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // The channel must exist before startForeground posts a notification on the same channel
        // id.
        notificationHelper.createChannel(NotificationManager.IMPORTANCE_LOW, getString(R.string.notif_track_channel_id), getString(R.string.notif_track_rec_channel_name))
    }

    override fun onDestroy() {
        super.onDestroy()

        if (state is Running)
            coroutineScope.launch(Dispatchers.IO, block = TrackServiceJob(this))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        when (intent?.action) {
            "CMD_START_RECORD" -> {
                if (state is RecStateDefault) {
                    // Foreground service types exist only from Android Q, so older versions get
                    // DEFAULT_FLAGS.
                    val serviceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else DEFAULT_FLAGS
                    ServiceCompat.startForeground(this, 1, notificationHelper.buildNotification(getString(R.string.notif_track_channel_id), getString(R.string.content_title), true), serviceType)

                    lifecycleScope.launch(Dispatchers.IO, block = TrackRecordingJob(this))
                }
            }
            "CMD_STOP_RECORD" -> {
                if (state is Running) {
                    stopForeground(Service.STOP_FOREGROUND_REMOVE)
                    job?.cancel(null)

                    coroutineScope.launch(Dispatchers.IO, block = TrackServiceJob(this)).invokeOnCompletion { TrackServiceStopHandler(this)(it) }
                }
            }
        }
        // The system will not recreate the service after killing it.
        return START_NOT_STICKY
    }
}
