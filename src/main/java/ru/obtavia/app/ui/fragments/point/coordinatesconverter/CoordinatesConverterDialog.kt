/*
 * A dialog for converting a coordinate, which the user edits as a single text value or as separate
 * latitude and longitude degree, minute and second fields. The view model is built from the
 * navigation arguments' latitude and longitude. Edits reach it through text watchers, hemisphere
 * clicks and shared click listeners that are told apart by small integer ids. Its flows are
 * collected for the life of the view and written back into the fields, the format panel and the
 * value box. setupDefaults lays out the degrees-only fields, and toggleExpanded switches between
 * the datum line and the format buttons.
 */
package ru.obtavia.app.ui.fragments.point.coordinatesconverter

import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import coordinates.CoordinateFilter
import app.coordinates.CoordinateTextWatcher
import app.coordinates.CoordinateValue
import app.coordinates.CoordinatesConverterViewModel
import app.coordinates.onHemisphereClick
import app.coordinates.CoordinatesConverterClickListener
import app.coordinates.DialogUiUpdater
import app.coordinates.swapCoordinates
import app.coordinates.clearCoordinates
import app.coordinates.converterStateFlow
import app.coordinates.copyToClipboard
import app.coordinates.shareResult
import app.coordinates.pasteFromClipboard
import databinding.CoordinatesConverterBinding
import app.ui.helpers.ViewUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.obtavia.R

class CoordinatesConverterDialog : DialogFragment() {

    /**
     * Holds whether the format buttons are showing. It starts false, so the first toggle takes the
     * branch that reveals them.
     */
    var expanded = false

    /**
     * The binding is inflated once, on first access, with the fragment's own inflater.
     * onCreateView and every later method then share the same instance. NONE skips locking, so all
     * access must stay on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        CoordinatesConverterBinding.inflate(layoutInflater)
    }

    /**
     * Holds the starting latitude and longitude, plus an optional text for the value box.
     */
    val initialValue by navArgs<CoordinateValue>()

    /**
     * Koin passes the initial latitude and longitude only when the view model is first created. A
     * view model that already exists keeps its own state.
     */
    val viewModel: CoordinatesConverterViewModel by viewModel { parametersOf(initialValue.latitude, initialValue.longitude) }

    /** The view model under the name the converter's glue (CoordinatesConverterClickListener) reads. */
    val converter: CoordinatesConverterViewModel get() = viewModel

    /**
     * The binding is inflated without the container, so the root is unattached here. Dialog sizing
     * happens later, in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dialog is null when the fragment is not shown as a dialog, and the full-width setup is
        // then skipped.
        dialog?.apply {
            ViewUtils.showFullWidthDialog(this, binding.root)
        }

        super.onViewCreated(view, savedInstanceState)

        // A null text leaves the box empty. Later emissions of converterStateFlow overwrite
        // whatever is set here.
        initialValue.text?.let {
            binding.valueInput.setText(it)
        }

        // setFilters replaces every existing filter on the field, including any length limit set
        // in the layout. Each of the six fields gets its own CoordinateFilter(0).
        binding.latDegreesInput.setFilters(arrayOf(CoordinateFilter(0)))
        binding.lonDegreesInput.setFilters(arrayOf(CoordinateFilter(0)))
        binding.latMinutesInput.setFilters(arrayOf(CoordinateFilter(0)))
        binding.lonMinutesInput.setFilters(arrayOf(CoordinateFilter(0)))
        binding.latSecondsInput.setFilters(arrayOf(CoordinateFilter(0)))
        binding.lonSecondsInput.setFilters(arrayOf(CoordinateFilter(0)))

        // Latitude fields get even ids and longitude fields get odd ids. The ids rise through
        // degrees, minutes and seconds, so the seconds fields use 4 and 5.
        binding.latDegreesInput.addTextChangedListener(CoordinateTextWatcher(this, 0))
        binding.lonDegreesInput.addTextChangedListener(CoordinateTextWatcher(this, 1))
        binding.latMinutesInput.addTextChangedListener(CoordinateTextWatcher(this, 2))
        binding.lonMinutesInput.addTextChangedListener(CoordinateTextWatcher(this, 3))
        binding.latSecondsInput.addTextChangedListener(CoordinateTextWatcher(this, 4))
        binding.lonSecondsInput.addTextChangedListener(CoordinateTextWatcher(this, 5))

        // Hemisphere id 0 is latitude and id 1 is longitude, the same order the text-watcher ids
        // use.
        binding.latHemisphereButton.setOnClickListener { viewModel.onHemisphereClick(0) }
        binding.lonHemisphereButton.setOnClickListener { viewModel.onHemisphereClick(1) }
        // One listener class serves ids 0 to 9. The id picks the action: 0 to 3 follow the compass
        // buttons here, and 4 and 5 are close and save below.
        binding.northButton.setOnClickListener(CoordinatesConverterClickListener(this, 0))
        binding.southButton.setOnClickListener(CoordinatesConverterClickListener(this, 1))
        binding.westButton.setOnClickListener(CoordinatesConverterClickListener(this, 2))
        binding.eastButton.setOnClickListener(CoordinatesConverterClickListener(this, 3))

        // This runs before the collectors below are launched, so any view state they push lands on
        // top of these defaults.
        setupDefaults()

        // Each format button writes the entered coordinates into its format's fields: 6 degrees, 8
        // degrees and minutes, 9 degrees, minutes and seconds; 7 (the datum line) signed degrees.
        binding.formatDegreesButton.setOnClickListener(CoordinatesConverterClickListener(this, 6))
        binding.formatDegreesMinutesButton.setOnClickListener(CoordinatesConverterClickListener(this, 8))
        binding.formatDmsButton.setOnClickListener(CoordinatesConverterClickListener(this, 9))
        binding.swapButton.setOnClickListener { viewModel.swapCoordinates() }
        binding.toggleButton.setOnClickListener { toggleExpanded() }
        binding.datumText.setOnClickListener(CoordinatesConverterClickListener(this, 7))

        binding.clearButton.setOnClickListener { viewModel.clearCoordinates() }
        binding.copyButton.setOnClickListener { viewModel.copyToClipboard(binding.valueInput) }
        binding.shareButton.setOnClickListener { viewModel.shareResult(binding.valueInput) }
        // The pasted text reaches the value box through the callback, not by a return value.
        binding.pasteButton.setOnClickListener { viewModel.pasteFromClipboard { binding.valueInput.setText(it) } }
        binding.closeButton.setOnClickListener(CoordinatesConverterClickListener(this, 4))
        binding.saveButton.setOnClickListener(CoordinatesConverterClickListener(this, 5))

        // The fields and the format panel follow the view model: the format, the hemispheres, and
        // the degree, minute and second texts.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.formatFlow.collect(DialogUiUpdater(this@CoordinatesConverterDialog, 0)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.hemispacesFlow.collect(DialogUiUpdater(this@CoordinatesConverterDialog, 1)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.degreesFlow.collect(DialogUiUpdater(this@CoordinatesConverterDialog, 2)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.minutesFlow.collect(DialogUiUpdater(this@CoordinatesConverterDialog, 3)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.secondsFlow.collect(DialogUiUpdater(this@CoordinatesConverterDialog, 4)) }

        // Every emission replaces the value box's text, including text that was prefilled or
        // pasted.
        viewLifecycleOwner.lifecycleScope.launch {
            // Show the converted value whenever the entered coordinates change
            viewModel.converterStateFlow.collect { text ->
                binding.valueInput.setText(text)
            }
        }
    }

    /**
     * Sets up the degrees-only layout: the datum line reads the default string, and the minute and
     * second inputs, their labels, and the direction and hint labels are hidden.
     */
    fun setupDefaults() {
        binding.apply {
            helperText.visibility = View.GONE

            val calculatedString = binding.root.context.getString(R.string.wgs84_default)

            datumText.text = calculatedString

            // Only the degree inputs accept a minus sign and a decimal point, so a signed decimal
            // value such as -33.5 can be typed.
            latDegreesInput.keyListener = DigitsKeyListener.getInstance("-0123456789.")
            lonDegreesInput.keyListener = DigitsKeyListener.getInstance("-0123456789.")

            latMinutesInput.visibility = View.GONE
            lonMinutesInput.visibility = View.GONE

            latSecondsInput.visibility = View.GONE
            lonSecondsInput.visibility = View.GONE

            latDirectionLabel.visibility = View.GONE
            lonDirectionLabel.visibility = View.GONE

            latHintLabel.visibility = View.GONE
            lonHintLabel.visibility = View.GONE

            latitudeMinutesLabel.visibility = View.GONE
            longitudeMinutesLabel.visibility = View.GONE
            latitudeSecondsLabel.visibility = View.GONE
            longitudeSecondsLabel.visibility = View.GONE
        }
    }

    /**
     * When expanded, this collapses the panel: it shows the datum line, hides the format and swap
     * buttons, and sets the filled background and the open icon. When collapsed, it does the
     * reverse.
     */
    fun toggleExpanded() {
        binding.apply {
            if (expanded) {
                toggleButton.setIconResource(R.drawable.ic_open)
                inputContainer.setBackgroundResource(R.drawable.input_background_filled)
                datumText.visibility = View.VISIBLE
                formatDegreesMinutesButton.visibility = View.GONE
                formatDegreesButton.visibility = View.GONE
                formatDmsButton.visibility = View.GONE
                swapButton.visibility = View.GONE
            } else {
                toggleButton.setIconResource(R.drawable.ic_close)
                inputContainer.setBackgroundResource(R.drawable.input_background)
                datumText.visibility = View.GONE
                formatDegreesMinutesButton.visibility = View.VISIBLE
                formatDegreesButton.visibility = View.VISIBLE
                formatDmsButton.visibility = View.VISIBLE
                swapButton.visibility = View.VISIBLE
            }
        }

        // The flip comes last because the branch above must read the state from before the click.
        expanded = !expanded
    }
}
