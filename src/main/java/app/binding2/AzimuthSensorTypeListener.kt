package app.binding2

import android.view.View
import android.widget.AdapterView
import app.network.PreferencesStore
import domain.SpinnerOptions
import ru.obtavia.app.ui.fragments.settings.SettingsFragment

/**
 * The settings spinner's listener: the picked sensor type is stored under "azimuth_sensor_type"
 * (read where the orientation sensor is made), once the fragment has set its views up.
 */
class AzimuthSensorTypeListener(private val fragment: SettingsFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val viewModel = fragment.viewModel
        if (!viewModel.viewsReady) return
        val type = SpinnerOptions.OPTIONS.getOrNull(position) ?: return
        (viewModel.paletteRepository as PreferencesStore).prefs.getPrefs().edit()
            .putInt("azimuth_sensor_type", type.azimuthType)
            .apply()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
