package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.widget.AppCompatSpinner
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar

/**
 * View binding of layout/dialog_map_settings, the map's settings: five switches (azimuth line,
 * clustering, gesture rotation, own on-screen colours, scale grid) and six spinners (circle ruler,
 * marker position, map type, location marker, location colour palette, marker button action).
 * app.binding.MapSettingsBindingInflater builds it in this order; MapSettingsFragment and
 * MapSettingsStateCollector read the same views under the names below.
 */
class DialogMapSettingsBinding(
    @JvmField val root: LinearLayout,
    @JvmField val azimuthLineSwitch: Switch,
    @JvmField val circleRulerTypeSpinner: AppCompatSpinner,
    @JvmField val clusteringSwitch: Switch,
    @JvmField val gestureRotationSwitch: Switch,
    @JvmField val markerPositionSpinner: AppCompatSpinner,
    @JvmField val osdColorsSwitch: Switch,
    @JvmField val scaleGridSwitch: Switch,
    @JvmField val selectMapTypeSpinner: AppCompatSpinner,
    @JvmField val selectMarkerTypeSpinner: AppCompatSpinner,
    @JvmField val selectPaletteSpinner: AppCompatSpinner,
    @JvmField val selectQuickActionTypeSpinner: AppCompatSpinner,
    @JvmField val toolbar: MaterialToolbar,
) : ViewBinding {

    override fun getRoot(): View = root

    // The switches by the kind SettingsCheckedListener writes (0 azimuth, 1 scale grid, 2 gesture
    // rotation, 3 clustering, 4 own colours) and in the inflater's order (first..fifth).
    @JvmField val showLocationSwitch: Switch = azimuthLineSwitch
    @JvmField val trackLimitSwitch: Switch = scaleGridSwitch
    @JvmField val mapHintSwitch: Switch = gestureRotationSwitch
    @JvmField val allTracksSwitch: Switch = clusteringSwitch
    @JvmField val areasOnDrawingSwitch: Switch = osdColorsSwitch
    @JvmField val firstSwitch: Switch = azimuthLineSwitch
    @JvmField val secondSwitch: Switch = clusteringSwitch
    @JvmField val thirdSwitch: Switch = gestureRotationSwitch
    @JvmField val fourthSwitch: Switch = osdColorsSwitch
    @JvmField val fifthSwitch: Switch = scaleGridSwitch

    // The spinners by what their adapters hold.
    @JvmField val mapSchemeSpinner: AppCompatSpinner = selectMapTypeSpinner
    @JvmField val mapTypeSpinner: AppCompatSpinner = selectMapTypeSpinner
    @JvmField val circleRulerSpinner: AppCompatSpinner = circleRulerTypeSpinner
    @JvmField val defaultMarkerSpinner: AppCompatSpinner = selectQuickActionTypeSpinner
    @JvmField val quickActionSpinner: AppCompatSpinner = selectQuickActionTypeSpinner
    @JvmField val locationMarkerSpinner: AppCompatSpinner = selectMarkerTypeSpinner
    @JvmField val markerTypeSpinner: AppCompatSpinner = selectMarkerTypeSpinner
    @JvmField val locationColorSpinner: AppCompatSpinner = selectPaletteSpinner
    @JvmField val paletteSpinner: AppCompatSpinner = selectPaletteSpinner
    @JvmField val mapPaddingSpinner: AppCompatSpinner = markerPositionSpinner
}
