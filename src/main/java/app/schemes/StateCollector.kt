/*
 * Adapts three flows to the schemes view model. The mode given at construction decides how emit
 * casts and handles each value. Download states lead to storing or cleaning up a scheme, then a
 * reset to idle. The remember-me flag resets the session, and the device status maps to ready or
 * not-ready events, all sent through the view model's events channel.
 */
package app.schemes

import com.google.firebase.crashlytics.FirebaseCrashlytics
import data.ItemRepositoryImpl
import app.datastore.DownloadStateJob
import data.removeDownload
import kotlinx.coroutines.CoroutineScope
import events.DeviceNotReady
import events.DeviceReady
import events.DownloadFailed
import events.ScreenEvent
import events.SessionReset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.models.Completed
import app.models.DownloadIdle
import app.models.DownloadingState
import app.models.Failure2
import app.models.Queued
import app.models.Success
import tasks.ViewModelJob

/** Mode 0 handles the remember-me flag, 1 download states, 2 the device status. */
class StateCollector(
    val viewModel: SchemesViewModel,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * A Completed state with a scheme ends one of two ways. A failure removes the download,
     * records it to Crashlytics and logs it as unsuccessful. A success stores or updates the
     * scheme, then writes an idle state.
     */
    suspend fun onDownloadState(state: DownloadingState) {
        val repository = viewModel.dataSource
        val status = state.progress
        val scheme = state.scheme
        if (status is Completed && scheme != null) {
            val result = status.result
            if (result is Failure2) {
                viewModel.events.trySend(DownloadFailed)
                (repository as ItemRepositoryImpl).removeDownload(scheme)
                FirebaseCrashlytics.getInstance().recordException(Exception(result.error.toString()))
                viewModel.logSchemeEvent(scheme, false)
            } else {
                if (result !is Success<*>) {
                    // Any result other than Failure2 or Success throws here and ends the
                    // download-state collection.
                    throw NoWhenBranchMatchedException()
                }
                if (state.isUpdate) {
                    viewModel.unbindScheme(scheme)
                } else {
                    viewModel.saveScheme(scheme, state.path)
                }
                // The idle state keeps the scheme, path and update flag, so only the progress
                // changes.
                val idleState = DownloadingState(state.scheme, DownloadIdle, state.path, state.isUpdate)
                val itemRepository = repository as ItemRepositoryImpl
                itemRepository.scope.launch(Dispatchers.IO, block = DownloadStateJob(itemRepository, idleState))
            }
        }
        // A queued new download, not an update, starts ViewModelJob mode 5 on the view model's
        // constructor scope rather than viewModelScope.
        if (state.progress is Queued && !state.isUpdate && state.scheme != null) {
            viewModel.scope.launch(Dispatchers.IO, block = ViewModelJob(viewModel, state, null, 5))
        }
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            // Only true resets the session, and the reset then writes false to the flag; false
            // does nothing.
            0 -> if (value as Boolean) {
                viewModel.events.trySend(SessionReset)
                viewModel.paymentLazy.value.reset()
                viewModel.schemeStore.setRememberMe(false)
            }
            1 -> onDownloadState(value as DownloadingState)
            else -> {
                // Only the enum's position is used: ordinal 0 means ready, 1 not ready, and any
                // other ordinal throws, which ends the device-status collection.
                val event: ScreenEvent = when ((value as Enum<*>).ordinal) {
                    0 -> DeviceReady
                    1 -> DeviceNotReady
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel.events.trySend(event)
            }
        }
    }
}
