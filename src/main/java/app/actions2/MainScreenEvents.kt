/*
 * Drains the main view model's event channel and turns each event into an Android side effect.
 * Between events the loop suspends, and it ends when the channel closes. Opening the screen binds
 * TrackService, asks Play for update info and starts messaging setup. Recording commands go to
 * TrackService as intents. Errors become toasts, and session or phone events navigate. The GPS-off
 * dialog is kept in activity.alertDialog so that a later DeviceReady can dismiss it.
 */
package app.actions2

import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.map.overlay2.StartInAppReview
import app.points.CallbackDispatcher
import app.schemes.InAppUpdateListener
import app.schemes.MainScreenActivity
import app.schemes.UpdateInfoFailureListener
import app.schemes.setUpMessaging
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.DeviceNotReady
import events.DeviceReady
import events.DownloadFailed
import events.RecordStart
import events.RecordStop
import events.RegionImportError
import events.ScreenEvent
import events.ScreenOpened
import events.SessionReset
import events.ShowPhoneAlert
import events.WrongGeoUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.R
import ru.obtavia.app.services.TrackService
import ru.obtavia.app.ui.MainActivity

/** Handles the main screen's one-off events that its view model sends, until the channel closes. */
class MainScreenEvents(private val activity: MainScreenActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * Each event is received once from the channel; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        for (event in activity.viewModel.events) {
            handle(event)
        }
    }

    /**
     * Runs on the collector's thread, one event at a time. Events without a branch fall to the
     * empty else and are ignored.
     */
    private fun handle(event: ScreenEvent) {
        when (event) {
            ScreenOpened -> {
                // BIND_AUTO_CREATE: the service is created on bind if it is not running.
                activity.bindService(Intent(activity, TrackService::class.java), activity.trackServiceConnection, 1)
                // This branch and the review branch assume the activity is a MainActivity; any
                // other MainScreenActivity throws ClassCastException.
                val mainActivity = activity as MainActivity
                // The update info arrives asynchronously: success goes to InAppUpdateListener
                // through a CallbackDispatcher, and failure goes to UpdateInfoFailureListener.
                mainActivity.appUpdateManager.appUpdateInfo
                    .addOnSuccessListener(CallbackDispatcher(InAppUpdateListener(mainActivity, 1), 7))
                    .addOnFailureListener(UpdateInfoFailureListener())
                // Messaging setup runs in its own coroutine on the activity's lifecycle scope, so
                // it does not hold up the event loop and is cancelled with the activity.
                activity.lifecycleScope.launch { setUpMessaging(activity) }
            }
            is StartInAppReview -> {
                val mainActivity = activity as MainActivity
                // The listener starts the review flow when the review info comes.
                val task = ((mainActivity.reviewManagerLazy as Lazy<*>).value as ReviewManager).requestReviewFlow() as Task<Any?>
                task.addOnCompleteListener(CallbackDispatcher(mainActivity, 8))
            }
            RecordStart -> {
                val missing = activity.viewModel.prefsHolder.missingPermissions()
                // With a permission missing, the permissions are asked for and recording waits
                // for the user to start it again.
                if (missing.isEmpty()) {
                    val intent = Intent(activity, TrackService::class.java)
                    intent.action = "CMD_START_RECORD"
                    // A service started with startForegroundService must promote itself to the
                    // foreground soon after; the action string tells TrackService to start
                    // recording.
                    ContextCompat.startForegroundService(activity, intent)
                } else {
                    Toast.makeText(activity, activity.getString(R.string.track_service_need_permissions), Toast.LENGTH_SHORT).show()
                    activity.permissionRequest.launch(missing)
                }
            }
            RecordStop -> {
                val intent = Intent(activity, TrackService::class.java)
                intent.action = "CMD_STOP_RECORD"
                // Stopping is sent with a plain startService, carrying the stop action.
                activity.startService(intent)
            }
            DownloadFailed ->
                Toast.makeText(activity, activity.getString(R.string.loading_error), Toast.LENGTH_SHORT).show()
            WrongGeoUri ->
                Toast.makeText(activity, activity.getString(R.string.wrong_geo_uri_data), Toast.LENGTH_LONG).show()
            RegionImportError ->
                Toast.makeText(activity, activity.getString(R.string.region_import_error_message), Toast.LENGTH_LONG).show()
            SessionReset -> {
                try {
                    // Any Throwable from navigation, such as an unreachable destination, is
                    // recorded to Crashlytics rather than ending the event loop.
                    activity.navController.navigate(R.id.nav_sign_in, null, null)
                } catch (e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            ShowPhoneAlert -> {
                try {
                    // Only IllegalArgumentException is caught here; any other exception leaves
                    // handle and ends the collecting loop.
                    activity.navController.navigate(R.id.nav_phone_alert, null, null)
                } catch (e: IllegalArgumentException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            DeviceNotReady -> {
                // Only the buttons or DeviceReady close this dialog.
                val dialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.alert_gps_disabled_title)
                    .setMessage(R.string.alert_gps_disabled_message)
                    .setPositiveButton(R.string.alert_gps_disabled_handle) { _, _ ->
                        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    .setNegativeButton(R.string.alert_gps_disabled_close) { dialog, _ -> dialog.dismiss() }
                    .setCancelable(false)
                    .create()
                dialog.show()
                // Storing the dialog is what lets the DeviceReady branch find it and close it.
                activity.alertDialog = dialog
            }
            DeviceReady -> {
                // The safe call makes DeviceReady a no-op when no dialog is shown; the reference
                // is then cleared, so a later DeviceReady does nothing.
                activity.alertDialog?.dismiss()
                activity.alertDialog = null
            }
            else -> {}
        }
    }
}
