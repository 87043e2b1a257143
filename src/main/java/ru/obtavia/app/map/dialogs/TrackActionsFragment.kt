/*
 * Bottom sheet for a track's actions. It builds its view model from navigation arguments,
 * registers a launcher for activity results, and starts a coroutine in the view lifecycle scope.
 * processDeleteRequest turns a track into the three map element ids drawn for it and sends them to
 * the caller as a delete request.
 */
package ru.obtavia.app.map.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import app.ui6.BindingBottomSheet
import app.callbacks.ViewModelParameters as FragmentValueProvider
import ru.obtavia.app.databinding.DialogTrackDetailsBinding
import app.di.factories.FragmentViewModelLazy
import kotlinx.coroutines.launch
import app.binding.FragmentCallback
import app.binding.RegionMapViewModel
import app.binding.TrackActionsArgumentProvider
import app.binding.TrackActionsFragmentArgs
import app.binding.TrackActionsLaunchLambda
import app.binding.TrackDetailsBindingInflater
import app.models.TrackWithPoints
import kotlin.LazyThreadSafetyMode

class TrackActionsFragment : BindingBottomSheet<DialogTrackDetailsBinding>(TrackDetailsBindingInflater.INSTANCE) {
    /**
     * Navigation arguments are read lazily from the provider tagged 0.
     */
    val args = NavArgsLazy(TrackActionsFragmentArgs::class, TrackActionsArgumentProvider(this, 0) as () -> Bundle)
    /**
     * Built on first read from the arguments (provider 1) and parameters tagged 14, without
     * synchronisation.
     */
    val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelLazy(RegionMapViewModel::class, this, TrackActionsArgumentProvider(this, 1), FragmentValueProvider(this, 14))
    )
    /**
     * Reading the outer lazy value forces viewModel and casts it to RegionMapViewModel.
     */
    val stateHolder: Lazy<RegionMapViewModel> = lazy(LazyThreadSafetyMode.NONE) { viewModel as RegionMapViewModel }

    /**
     * Activity result launchers must be registered before the fragment is created; a property
     * initializer runs while the fragment is constructed, which meets that.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentCallback(this, 0) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = TrackActionsLaunchLambda(this, null, 1))
    }

    /**
     * For track id 42 this sends path_track_line|42, start_track_marker|42 and end_track_marker|42
     * under map_element_ids, with the same request key that RegionActionsFragment uses.
     */
    fun processDeleteRequest(trackWithPoints: TrackWithPoints) {
        listOf(
            "path_track_line|${trackWithPoints.track.id}",
            "start_track_marker|${trackWithPoints.track.id}",
            "end_track_marker|${trackWithPoints.track.id}"
        )
            .takeIf { it.isNotEmpty() }
            ?.let {
                // The list is copied into an ArrayList, which bundleOf can store because it is
                // Serializable.
                setFragmentResult(
                    "request_delete_map_element",
                    bundleOf(
                        "map_element_ids" to ArrayList(it)
                    )
                )
            }
    }

    /**
     * Holds twelve Russian month names in calendar order, so index 0 is January and index 11 is
     * December.
     */
    companion object {
        // Month names in the genitive case
        val monthNames = listOf(
            "января",
            "февраля",
            "марта",
            "апреля",
            "мая",
            "июня",
            "июля",
            "августа",
            "сентября",
            "октября",
            "ноября",
            "декабря",
        )
    }
}
