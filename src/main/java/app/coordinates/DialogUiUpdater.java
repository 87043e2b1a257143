/*
 * Applies values emitted by the converter's flows to the dialog's views. The mode picks which flow
 * an instance serves: 0 is the coordinate format, 1 the hemisphere pair, 2 the degree text, 3 the
 * minute text, and any other value the second text. Format values show or hide the minute and
 * second fields and limit which characters each field accepts. Hemisphere values restyle the N/S
 * and E/W buttons. Text values copy each half of a (latitude, longitude) pair into its edit box.
 * Views are reached through dialog.getBinding() afresh on every value.
 */
package app.coordinates;

import android.text.method.DigitsKeyListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.Pair;
import kotlin.Unit;
import databinding.CoordinatesConverterBinding;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.Continuation;
import app.ui.helpers.ViewUtils;
import app.log.Logger;
import kotlinx.coroutines.flow.FlowCollector;
import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.point.coordinatesconverter.CoordinatesConverterDialog;

public final class DialogUiUpdater implements FlowCollector {
    /**
     * Each branch casts the value to the type its flow carries. Handing an instance another flow's
     * values fails with ClassCastException.
     */
    public final int mode;
    public final CoordinatesConverterDialog dialog;

    public DialogUiUpdater(CoordinatesConverterDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        int i = this.mode;
        CoordinatesConverterDialog coordinatesConverterDialog = this.dialog;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                CoordinateFormat mode = (CoordinateFormat) obj;
                // DmsMode is left entirely to the dialog's setupDefaults.
                if (mode instanceof DmsMode) {
                    coordinatesConverterDialog.setupDefaults();
                } else if (mode instanceof DecimalMode) {
                    // Decimal degrees: both degree fields accept digits and a point, and every
                    // minute and second field and label is hidden, leaving only degrees on screen.
                    CoordinatesConverterBinding binding = coordinatesConverterDialog.getBinding();
                    // 0 is View.VISIBLE and 8 is View.GONE, which also removes the view from the
                    // layout.
                    binding.coordinatesLayout.setVisibility(0);
                    binding.formatTitle.setText(binding.root.getContext().getString(R.string.wgs84));
                    // None of the key listeners set here accepts a minus sign. A negative
                    // coordinate comes only from a hemisphere with a non-positive sign in
                    // toCoordinates.
                    binding.latitudeDegreesInput.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    binding.longitudeDegreesInput.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    binding.latitudeMinutesInput.setVisibility(8);
                    binding.longitudeMinutesInput.setVisibility(8);
                    binding.latitudeSecondsInput.setVisibility(8);
                    binding.longitudeSecondsInput.setVisibility(8);
                    binding.latitudeMinutesLabel.setVisibility(8);
                    binding.longitudeMinutesLabel.setVisibility(8);
                    binding.latitudeSecondsLabel.setVisibility(8);
                    binding.longitudeSecondsLabel.setVisibility(8);
                } else if (mode instanceof DmsSecondsMode) {
                    // Degrees and minutes: degree fields take whole numbers and minute fields also
                    // take a point (for example 55 and 30.6), while the second fields and labels
                    // stay hidden.
                    CoordinatesConverterBinding binding = coordinatesConverterDialog.getBinding();
                    binding.coordinatesLayout.setVisibility(0);
                    binding.formatTitle.setText(binding.root.getContext().getString(R.string.wgs84_minutes));
                    binding.latitudeDegreesInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    binding.longitudeDegreesInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    TextInputEditText latitudeMinutes = binding.latitudeMinutesInput;
                    latitudeMinutes.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    TextInputEditText longitudeMinutes = binding.longitudeMinutesInput;
                    longitudeMinutes.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    latitudeMinutes.setVisibility(0);
                    longitudeMinutes.setVisibility(0);
                    binding.latitudeMinutesLabel.setVisibility(0);
                    binding.longitudeMinutesLabel.setVisibility(0);
                    binding.latitudeSecondsInput.setVisibility(8);
                    binding.longitudeSecondsInput.setVisibility(8);
                    binding.latitudeSecondsLabel.setVisibility(8);
                    binding.longitudeSecondsLabel.setVisibility(8);
                } else if (!(mode instanceof WgsDegreesMinutesSecondsFormat)) {
                    Logger.unexpectedBranch();
                    return null;
                } else {
                    // Degrees, minutes and seconds: degree and minute fields take whole numbers
                    // only, and the second fields and labels are made visible as well.
                    CoordinatesConverterBinding binding = coordinatesConverterDialog.getBinding();
                    binding.coordinatesLayout.setVisibility(0);
                    binding.formatTitle.setText(binding.root.getContext().getString(R.string.wgs84_minutes_seconds));
                    binding.latitudeDegreesInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    binding.longitudeDegreesInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    TextInputEditText latitudeMinutes = binding.latitudeMinutesInput;
                    latitudeMinutes.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    TextInputEditText longitudeMinutes = binding.longitudeMinutesInput;
                    longitudeMinutes.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    latitudeMinutes.setVisibility(0);
                    longitudeMinutes.setVisibility(0);
                    binding.latitudeSecondsInput.setVisibility(0);
                    binding.longitudeSecondsInput.setVisibility(0);
                    binding.latitudeMinutesLabel.setVisibility(0);
                    binding.longitudeMinutesLabel.setVisibility(0);
                    binding.latitudeSecondsLabel.setVisibility(0);
                    binding.longitudeSecondsLabel.setVisibility(0);
                }
                return unit;
            }
            case 1: {
                // In each pair, the chosen button gets the primary background, bold text (style 1)
                // and the on-primary text color. The other button gets container colors and normal
                // style (0), so exactly one of N/S and one of E/W looks selected. A null typeface
                // means the default typeface in that style.
                CardinalDirections directions = (CardinalDirections) obj;
                if (directions.cardinalDirectionsLat == LatitudeDirection.N) {
                    CoordinatesConverterBinding binding = coordinatesConverterDialog.getBinding();
                    MaterialButton northButton = binding.northButton;
                    northButton.setBackgroundColor(ContextCompat.getColor(northButton.getContext(), R.color.colorPrimary));
                    northButton.setTypeface(null, 1);
                    northButton.setTextColor(ContextCompat.getColor(northButton.getContext(), R.color.colorOnPrimary));
                    MaterialButton southButton = binding.southButton;
                    southButton.setBackgroundColor(ContextCompat.getColor(southButton.getContext(), R.color.colorPrimaryContainer));
                    southButton.setTypeface(null, 0);
                    southButton.setTextColor(ContextCompat.getColor(southButton.getContext(), R.color.colorOnPrimaryContainer));
                } else {
                    CoordinatesConverterBinding binding = coordinatesConverterDialog.getBinding();
                    MaterialButton southButton = binding.southButton;
                    southButton.setBackgroundColor(ContextCompat.getColor(southButton.getContext(), R.color.colorPrimary));
                    southButton.setTypeface(null, 1);
                    southButton.setTextColor(ContextCompat.getColor(southButton.getContext(), R.color.colorOnPrimary));
                    MaterialButton northButton = binding.northButton;
                    northButton.setBackgroundColor(ContextCompat.getColor(northButton.getContext(), R.color.colorPrimaryContainer));
                    northButton.setTypeface(null, 0);
                    northButton.setTextColor(ContextCompat.getColor(northButton.getContext(), R.color.colorOnPrimaryContainer));
                }
                // Longitude is styled separately from latitude. This branch returns early, so the
                // west styling below runs only for values other than E.
                if (directions.cardinalDirectionsLng == LongitudeDirection.E) {
                    CoordinatesConverterBinding binding = coordinatesConverterDialog.getBinding();
                    MaterialButton eastButton = binding.eastButton;
                    eastButton.setBackgroundColor(ContextCompat.getColor(eastButton.getContext(), R.color.colorPrimary));
                    eastButton.setTypeface(null, 1);
                    eastButton.setTextColor(ContextCompat.getColor(eastButton.getContext(), R.color.colorOnPrimary));
                    MaterialButton westButton = binding.westButton;
                    westButton.setBackgroundColor(ContextCompat.getColor(westButton.getContext(), R.color.colorPrimaryContainer));
                    westButton.setTypeface(null, 0);
                    westButton.setTextColor(ContextCompat.getColor(westButton.getContext(), R.color.colorOnPrimaryContainer));
                    return unit;
                }
                CoordinatesConverterBinding binding = coordinatesConverterDialog.getBinding();
                MaterialButton westButton = binding.westButton;
                westButton.setBackgroundColor(ContextCompat.getColor(westButton.getContext(), R.color.colorPrimary));
                westButton.setTypeface(null, 1);
                westButton.setTextColor(ContextCompat.getColor(westButton.getContext(), R.color.colorOnPrimary));
                MaterialButton eastButton = binding.eastButton;
                eastButton.setBackgroundColor(ContextCompat.getColor(eastButton.getContext(), R.color.colorPrimaryContainer));
                eastButton.setTypeface(null, 0);
                eastButton.setTextColor(ContextCompat.getColor(eastButton.getContext(), R.color.colorOnPrimaryContainer));
                return unit;
            }
            case 2: {
                // The degree pair goes into the two degree fields through
                // ViewUtils.setTextIfChanged. CoordinateTextWatcher carries edits in the opposite
                // direction into the same pair.
                Pair pair = (Pair) obj;
                String latitude = (String) pair.getFirst();
                String longitude = (String) pair.getSecond();
                ViewUtils.setTextIfChanged(coordinatesConverterDialog.getBinding().latitudeDegreesInput, latitude);
                ViewUtils.setTextIfChanged(coordinatesConverterDialog.getBinding().longitudeDegreesInput, longitude);
                return unit;
            }
            case 3: {
                // The minute pair goes into the minute fields, even while a format has them
                // hidden.
                Pair pair = (Pair) obj;
                String latitude = (String) pair.getFirst();
                String longitude = (String) pair.getSecond();
                ViewUtils.setTextIfChanged(coordinatesConverterDialog.getBinding().latitudeMinutesInput, latitude);
                ViewUtils.setTextIfChanged(coordinatesConverterDialog.getBinding().longitudeMinutesInput, longitude);
                return unit;
            }
            default: {
                // Any mode other than 0 to 3 lands here and fills the second fields.
                Pair pair = (Pair) obj;
                String latitude = (String) pair.getFirst();
                String longitude = (String) pair.getSecond();
                ViewUtils.setTextIfChanged(coordinatesConverterDialog.getBinding().latitudeSecondsInput, latitude);
                ViewUtils.setTextIfChanged(coordinatesConverterDialog.getBinding().longitudeSecondsInput, longitude);
                return unit;
            }
        }
    }
}
