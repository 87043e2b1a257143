/*
 * Hosts the map settings dialog. It wires five switches and six spinners to listener objects that
 * each carry a fixed integer tag, and fills the spinners from enum entries and a palette adapter.
 * A coroutine bound to the view lifecycle connects the view model's state to the views. The view
 * model is resolved through Koin the first time it is read, so the listeners and the coroutine
 * share one instance for the fragment's lifetime.
 */
package ru.obtavia.app.map.dialogs

import app.ui.adapter.MapOptionsAdapter
import app.ui.adapter.PaletteSpinnerAdapter
import app.ui.adapters.TitleResourceAdapter
import androidx.lifecycle.lifecycleScope
import app.ui6.BaseDialogFragment
import app.callbacks.DispatchCallback
import app.callbacks.ViewModelParameters as FragmentValueProvider
import databinding.DialogMapSettingsBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.launch
import app.binding.MapSettingsBindingInflater
import app.binding.MapSettingsItemSelectedListener
import app.binding.MapSettingsLaunchLambda
import app.binding.CloseScreenClickListener as MapSettingsNavigationListener
import app.binding.MapSettingsViewModel
import app.binding.SettingsCheckedListener
import app.models.ActionType
import app.models.CircleRulerType
import app.models.LocationMarkerIcon
import app.models.MapPadding
import app.models.MapScheme
import ru.obtavia.R
import kotlin.LazyThreadSafetyMode
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * The binding inflater is cast to the plain three-argument inflate function that
 * BaseDialogFragment takes.
 */
class MapSettingsFragment : BaseDialogFragment<DialogMapSettingsBinding>(MapSettingsBindingInflater.INSTANCE as (LayoutInflater, ViewGroup?, Boolean) -> DialogMapSettingsBinding) {

    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so the first read should happen on the main
     * thread, where Koin's getViewModel ties the instance to this fragment.
     */
    val viewModel: MapSettingsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        { getViewModel<MapSettingsViewModel>() }
    )

    /**
     * getString needs an attached context, so this may be read only after the fragment is
     * attached; the title is resolved once and then cached.
     */
    override val screenName: String by lazy { getString(R.string.map_settings_title) }

    override fun bindViewModel() {
        // Runs in the view lifecycle scope, so the collector is cancelled when the view is
        // destroyed and started again with a new view.
        viewLifecycleOwner.lifecycleScope.launch(block = MapSettingsLaunchLambda(this, null, 12))
    }

    override fun setupViews() {
        // The toolbar's navigation (back) icon gets its own listener object that is built with
        // this fragment.
        binding.toolbar.setNavigationOnClickListener(MapSettingsNavigationListener(this))

        with(binding) {
            // Each switch gets a separate SettingsCheckedListener with a distinct tag (0 to 4),
            // all bound to the same fragment.
            showLocationSwitch.setOnCheckedChangeListener(SettingsCheckedListener(this@MapSettingsFragment, 0))
            trackLimitSwitch.setOnCheckedChangeListener(SettingsCheckedListener(this@MapSettingsFragment, 1))
            mapHintSwitch.setOnCheckedChangeListener(SettingsCheckedListener(this@MapSettingsFragment, 2))
            allTracksSwitch.setOnCheckedChangeListener(SettingsCheckedListener(this@MapSettingsFragment, 3))
            areasOnDrawingSwitch.setOnCheckedChangeListener(SettingsCheckedListener(this@MapSettingsFragment, 4))

            // MapScheme.entries lists the enum constants in declaration order, so spinner position
            // n holds the nth constant.
            mapSchemeSpinner.adapter =
                TitleResourceAdapter(requireContext(), R.layout.spinner_options_without_icon_item, MapScheme.entries, 3)
            // The listener tags are not in layout order (scheme 1, ruler 0, padding 2, location
            // marker 3, colour 4, default marker 5), so match tags by value, not by position.
            mapSchemeSpinner.onItemSelectedListener = MapSettingsItemSelectedListener(this@MapSettingsFragment, 1)

            // Built the same way as the scheme spinner, from the CircleRulerType constants in
            // declaration order.
            circleRulerSpinner.adapter = TitleResourceAdapter(
                requireContext(),
                R.layout.spinner_options_without_icon_item,
                CircleRulerType.entries,
                2
            )
            circleRulerSpinner.onItemSelectedListener = MapSettingsItemSelectedListener(this@MapSettingsFragment, 0)

            // Unlike the title-only spinners, the two marker spinners use MapOptionsAdapter with
            // the spinner_options_item layout.
            defaultMarkerSpinner.adapter =
                MapOptionsAdapter(requireContext(), R.layout.spinner_options_item, ActionType.entries, 1)
            defaultMarkerSpinner.onItemSelectedListener = MapSettingsItemSelectedListener(this@MapSettingsFragment, 5)

            locationMarkerSpinner.adapter =
                MapOptionsAdapter(requireContext(), R.layout.spinner_options_item, LocationMarkerIcon.entries, 0)
            locationMarkerSpinner.onItemSelectedListener = MapSettingsItemSelectedListener(this@MapSettingsFragment, 3)

            // The palette adapter takes a DispatchCallback tagged 10 rather than an enum list, so
            // its items come from that callback.
            locationColorSpinner.adapter =
                PaletteSpinnerAdapter(requireContext(), DispatchCallback(this@MapSettingsFragment, 10))
            locationColorSpinner.onItemSelectedListener = MapSettingsItemSelectedListener(this@MapSettingsFragment, 4)

            // Padding choices come from MapPadding.entries through the same title-only layout as
            // the scheme and ruler spinners.
            mapPaddingSpinner.adapter = TitleResourceAdapter(
                requireContext(),
                R.layout.spinner_options_without_icon_item,
                MapPadding.entries,
                4
            )
            mapPaddingSpinner.onItemSelectedListener = MapSettingsItemSelectedListener(this@MapSettingsFragment, 2)
        }
    }
}
