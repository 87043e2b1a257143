/*
 * Pushes values from several flows into the point fragment's views and map, with one collector
 * instance per flow. The kind given at construction picks which branch of emit handles each value,
 * and so fixes the type the value must have: a map marker, a coordinate form state, the point's UI
 * state, a photo Uri pair, a folder pair, or a Boolean for any other kind. Each branch reads
 * fragment.binding and the other fragment members anew on every emission.
 */
package app.point.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import app.models.CoordinateSourceType
import app.models.FolderWithPointsCount
import app.ui.helpers.ViewUtils
import app.map.overlay2.IconType
import app.map.MapController
import app.point.state.PointFormState
import app.point.state.PointUiState
import app.map.overlay.MapMarker
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.point.PointFragment
import androidx.navigation.fragment.findNavController

class PointFragmentObserver(
    @JvmField val fragment: PointFragment,
    @JvmField val kind: Int
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    /**
     * Casts are not checked against kind. A value of the wrong type throws ClassCastException, and
     * the generic Pair casts check only Pair itself at runtime.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // mapView is cast to MapController? and called with ?., so a null map skips both
                // calls; a non-null map of another type would throw on the cast. The camera moves
                // before the marker element is updated.
                val marker = value as MapMarker
                (fragment.mapView as MapController?)?.moveCamera(marker.position, 15, null, false)
                (fragment.mapView as MapController?)?.updateElement(marker, true)
                Unit
            }
            1 -> {
                val state = value as PointFormState
                val binding = fragment.binding
                val rbMyLocation = binding.myLocationCoordinatesRadioButton
                val rbMapCenter = binding.mapCenterCoordinatesRadioButton
                val rbCustom = binding.customCoordinatesRadioButton
                val myLatLng = state.myLocation
                // customLatLng holds state.mapCenter and otherLatLng holds state.custom; the radio
                // buttons below are paired by these state fields.
                val customLatLng = state.mapCenter
                var otherLatLng = state.custom
                val selectedSource = state.source
                
                // Enabled state depends only on whether that source has coordinates, while checked
                // state and layout visibility follow the selected source. A selected source with
                // null coordinates therefore stays checked but disabled.
                rbMyLocation.isEnabled = myLatLng != null
                rbMapCenter.isEnabled = customLatLng != null
                rbCustom.isEnabled = otherLatLng != null
                
                rbMyLocation.isChecked = selectedSource == CoordinateSourceType.CURRENT_LOCATION
                rbMapCenter.isChecked = selectedSource == CoordinateSourceType.CENTER_SCREEN
                rbCustom.isChecked = selectedSource == CoordinateSourceType.CUSTOM
                
                binding.myLocationCoordinatesLayout.visibility = if (selectedSource == CoordinateSourceType.CURRENT_LOCATION) View.VISIBLE else View.GONE
                binding.mapCenterCoordinatesLayout.visibility = if (selectedSource == CoordinateSourceType.CENTER_SCREEN) View.VISIBLE else View.GONE
                binding.customCoordinatesLayout.visibility = if (selectedSource == CoordinateSourceType.CUSTOM) View.VISIBLE else View.GONE
                binding.btnCoordinatesConverter.visibility = if (selectedSource == CoordinateSourceType.CUSTOM) View.VISIBLE else View.GONE
                
                // A null coordinate is shown as PointFormState.DEFAULT_LAT_LNG, with 3 passed to
                // formatLatLng.
                binding.tvMyLocationCoordinates.text = ViewUtils.formatLatLng(myLatLng ?: PointFormState.DEFAULT_LAT_LNG, 3)
                binding.tvMapCenterCoordinates.text = ViewUtils.formatLatLng(customLatLng ?: PointFormState.DEFAULT_LAT_LNG, 3)
                binding.tvCustomCoordinates.text = ViewUtils.formatLatLng(otherLatLng ?: PointFormState.DEFAULT_LAT_LNG, 3)
                
                // The converter opens only when CUSTOM is the selected source and customSelected
                // is set. A null custom value is replaced with DEFAULT_LAT_LNG first.
                if (selectedSource == CoordinateSourceType.CUSTOM && state.customSelected) {
                    if (otherLatLng == null) {
                        otherLatLng = PointFormState.DEFAULT_LAT_LNG
                    }
                    // Doubles are narrowed to Float for the Bundle, so the dialog receives values
                    // rounded to float precision.
                    val convertedLat = otherLatLng.latitude.toFloat()
                    val convertedLng = otherLatLng.longitude.toFloat()
                    
                    val navController = fragment.findNavController()
                    val currentDestination = navController.currentDestination
                    // Navigate only when the action is reachable from the current destination
                    if (currentDestination != null
                        && currentDestination.getAction(R.id.action_nav_point_fragment_to_nav_coordinates_converter_dialog) != null
                    ) {
                        // navigate throws IllegalArgumentException for an action the current
                        // destination lacks, so the check above turns an emission that arrives
                        // after the destination has changed into a no-op.
                        navController.navigate(R.id.action_nav_point_fragment_to_nav_coordinates_converter_dialog, Bundle().apply {
                            putFloat("latitude", convertedLat)
                            putFloat("longitude", convertedLng)
                            putString("title", null)
                        }, null)
                    }
                }
                Unit
            }
            2 -> {
                val state = value as PointUiState
                val binding = fragment.binding
                binding.tvPointCreationDate.text = ViewUtils.formatLongDate(state.creationDate)
                ViewUtils.setTextIfChanged(binding.pointNameInput, state.name)
                ViewUtils.setTextIfChanged(binding.pointDescriptionInput, state.description)
                binding.cgIconPicker.setCheckedIcon(state.icon)
                binding.cgIconColorPicker.setCheckedColor(state.colorInt)
                // Delete and share use the same test, written two ways: both are shown only when
                // the view model has a current point.
                binding.btnDeletePoint.visibility = if (fragment.viewModel.currentPoint == null) View.GONE else View.VISIBLE
                binding.btnSharePoint.visibility = if (fragment.viewModel.currentPoint != null) View.VISIBLE else View.GONE
                Unit
            }
            3 -> {
                val pair = value as Pair<Uri?, Boolean>
                val pictureUri = pair.component1()
                // The photo is set only for a non-null Uri with a false flag; otherwise the widget
                // keeps its current photo.
                if (pictureUri != null && !pair.component2()) {
                    fragment.photoPickerWidget.setPointPhoto(pictureUri)
                }
                Unit
            }
            4 -> {
                val pair = value as Pair<FolderWithPointsCount?, List<FolderWithPointsCount>>
                val selectedFolder = pair.component1()
                val folders = pair.component2()
                val adapter = fragment.mapAdapter
                // An empty list leaves the folder selector's visibility and adapter as they were,
                // while a non-empty list shows the selector and submits the list to adapter.value.
                if (!folders.isEmpty()) {
                    val binding = fragment.binding
                    binding.selectFolder.visibility = View.VISIBLE
                    binding.foldersRecyclerView.adapter = adapter.value
                    adapter.value.submitList(folders)
                }
                val binding = fragment.binding
                val iconView = binding.selectedFolder.folderIcon as ImageView
                val context = fragment.requireContext()
                val iconRes = if (selectedFolder != null) {
                    val iconKey = selectedFolder.folder.icon
                    // Enum valueOf throws IllegalArgumentException for a name with no matching
                    // IconType constant. That case falls back to ic_map_point, and a missing
                    // folder selection uses ic_create_folder.
                    try {
                        IconType.valueOf(iconKey).iconRes
                    } catch (e: IllegalArgumentException) {
                        R.drawable.ic_map_point
                    }
                } else {
                    R.drawable.ic_create_folder
                }
                iconView.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
                val textView = binding.selectedFolder.folderName as MaterialTextView
                textView.text = selectedFolder?.folder?.name ?: fragment.getString(R.string.no_folder)
                // Example: with no selected folder, noFolder is hidden; with a selected folder and
                // fragment.expanded, it is shown; with a selected folder but not expanded, its
                // visibility is left unchanged.
                var visibility = View.GONE
                if (selectedFolder == null) {
                    binding.noFolder.folderLayout.visibility = visibility
                } else if (fragment.expanded) {
                    visibility = View.VISIBLE
                    binding.noFolder.folderLayout.visibility = visibility
                }
                Unit
            }
            else -> {
                // Any kind other than 0 to 4 lands here, so such collectors must emit Boolean
                // values, which enable or disable the save button.
                val enabled = value as Boolean
                val binding = fragment.binding
                binding.btnSavePoint.isEnabled = enabled
                Unit
            }
        }
    }
}
