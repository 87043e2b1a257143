package app.schemes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import app.actions2.MainScreenEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/** Starts the background jobs that run while the activity is resumed. */
internal fun MainScreenActivity.startup() {
    lifecycleScope.launch {
        // Both jobs are cancelled when the activity leaves RESUMED and start again on each resume,
        // and messaging is set up once the view model reports the screen opened (MainScreenEvents).
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            launch { collectSchemes(this@startup) }
            // The screen events of the view model are handled while resumed too.
            launch(block = MainScreenEvents(this@startup))
        }
    }
}

internal suspend fun setUpMessaging(activity: MainScreenActivity) {
    // Firebase
    try {
        // If Play services cannot be made available, the awaited task throws and messaging setup
        // is skipped until the next resume.
        GoogleApiAvailability.getInstance()
            .makeGooglePlayServicesAvailable(activity)
            .await()
    } catch (e: Exception) {
        return
    }
    val viewModel = activity.viewModel
    FirebaseMessaging.getInstance()
        .subscribeToTopic("news")
        .addOnCompleteListener { }

    FirebaseMessaging.getInstance()
        .token
        .addOnCompleteListener { task -> viewModel.onTokenReceived(task) }
}

private suspend fun collectSchemes(activity: MainScreenActivity) {
    activity.viewModel.schemesFlow.collect { keepScreenOn ->
        activity.shouldKeepScreenOn(keepScreenOn as Boolean)
    }
}
