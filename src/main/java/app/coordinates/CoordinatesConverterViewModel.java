/*
 * Holds the coordinate converter's editable state and turns it into a MapLatLng. Three text pairs
 * (degrees, minutes, seconds), the chosen hemispheres and the display format each live in a
 * MutableStateFlow, exposed read-only through a StateFlow that the UI collects.
 * CoordinateTextWatcher writes the pairs, the setters change format and hemispheres, and
 * toCoordinates parses the texts and combines them according to the current format. The starting
 * state is N and E, DmsMode, the given position as degree text rounded to six decimals, and "0.0"
 * for minutes and seconds.
 */
package app.coordinates;

import androidx.lifecycle.ViewModel;

import app.models.MapLatLng;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.math.MathKt;

import app.log.Logger;

import kotlin.Pair;

import kotlin.text.StringsKt;

/**
 * Field text is held as (latitude, longitude) string pairs, next to the chosen hemispheres and
 * format. Each mutable state is also wrapped in a StateFlow.
 */
public final class CoordinatesConverterViewModel extends ViewModel {
    /**
     * Each StateFlow field is a read-only view of the MutableStateFlow next to it, so collectors
     * can observe state without writing it.
     */
    public final StateFlow degreesFlow;
    /**
     * (latitude, longitude) degree text. CoordinateTextWatcher modes 0 and 1 update it with
     * compareAndSet, so each half changes on its own.
     */
    public final MutableStateFlow degreesInput;
    public final MutableStateFlow format;
    public final StateFlow formatFlow;
    public final StateFlow hemispacesFlow;
    /**
     * The current CardinalDirections. The sign of each component decides whether toCoordinates
     * negates that coordinate.
     */
    public final MutableStateFlow hemispheres;
    public final StateFlow minutesFlow;
    public final MutableStateFlow minutesInput;
    public final StateFlow secondsFlow;
    public final MutableStateFlow secondsInput;

    public CoordinatesConverterViewModel(float lat, float lng) {
        MutableStateFlow hemispheresState = StateFlowKt.MutableStateFlow(new CardinalDirections(LatitudeDirection.N, LongitudeDirection.E));
        this.hemispheres = hemispheresState;
        this.hemispacesFlow = FlowKt.asStateFlow(hemispheresState);
        MutableStateFlow formatState = StateFlowKt.MutableStateFlow(DmsMode.INSTANCE);
        this.format = formatState;
        this.formatFlow = FlowKt.asStateFlow(formatState);
        // lat and lng are floats widened to double before rounding, so their float error, which
        // exceeds 1e-6 near 100, can show in the text. For example, 37.5f is exact and gives
        // "37.5".
        String valueOf = String.valueOf(roundToSixDecimals(lat));
        String valueOf2 = String.valueOf(roundToSixDecimals(lng));
        MutableStateFlow input = StateFlowKt.MutableStateFlow(new Pair(valueOf, valueOf2));
        this.degreesInput = input;
        this.degreesFlow = FlowKt.asStateFlow(input);
        // Minutes and seconds start at "0.0" on both sides, so switching to a minutes format adds
        // nothing until the user types.
        MutableStateFlow input2 = StateFlowKt.MutableStateFlow(new Pair("0.0", "0.0"));
        this.minutesInput = input2;
        this.minutesFlow = FlowKt.asStateFlow(input2);
        MutableStateFlow input3 = StateFlowKt.MutableStateFlow(new Pair("0.0", "0.0"));
        this.secondsInput = input3;
        this.secondsFlow = FlowKt.asStateFlow(input3);
    }

    /**
     * Scales by a million, rounds to the nearest Int and scales back. For example, 12.3456789
     * becomes 12345678.9, then 12345679, then 12.345679. roundToInt breaks ties toward positive
     * infinity, clamps results beyond the Int range (magnitudes above about 2147.48), and throws
     * on NaN.
     */
    public static double roundToSixDecimals(double value) {
        return MathKt.roundToInt(value * 1000000.0d) / 1000000.0d;
    }

    /** roundToSixDecimals under the name the converter's click glue (CoordinatesConverterClickListener) calls. */
    public static double round(double value) {
        return roundToSixDecimals(value);
    }

    /**
     * Parses all six texts and combines them according to the current format, taking each
     * coordinate's sign from the chosen hemisphere. Values are not range-checked, so 75 minutes is
     * accepted as given. An unknown format returns null.
     */
    public final MapLatLng toCoordinates() {
        Pair pair = (Pair) this.degreesInput.getValue();
        String latDegreesText = (String) pair.getFirst();
        String lngDegreesText = (String) pair.getSecond();
        Pair pair2 = (Pair) this.minutesInput.getValue();
        String latMinutesText = (String) pair2.getFirst();
        String lngMinutesText = (String) pair2.getSecond();
        Pair pair3 = (Pair) this.secondsInput.getValue();
        String latSecondsText = (String) pair3.getFirst();
        String lngSecondsText = (String) pair3.getSecond();
        // Unparsable input counts as zero
        Double latDegreesValue = StringsKt.toDoubleOrNull(latDegreesText);
        double latDegrees = latDegreesValue != null ? latDegreesValue.doubleValue() : 0.0d;
        Double lngDegreesValue = StringsKt.toDoubleOrNull(lngDegreesText);
        double lngDegrees = lngDegreesValue != null ? lngDegreesValue.doubleValue() : 0.0d;
        Double latMinutesValue = StringsKt.toDoubleOrNull(latMinutesText);
        double latMinutes = latMinutesValue != null ? latMinutesValue.doubleValue() : 0.0d;
        Double lngMinutesValue = StringsKt.toDoubleOrNull(lngMinutesText);
        double lngMinutes = lngMinutesValue != null ? lngMinutesValue.doubleValue() : 0.0d;
        Double latSecondsValue = StringsKt.toDoubleOrNull(latSecondsText);
        double latSeconds = latSecondsValue != null ? latSecondsValue.doubleValue() : 0.0d;
        Double lngSecondsValue = StringsKt.toDoubleOrNull(lngSecondsText);
        double lngSeconds = lngSecondsValue != null ? lngSecondsValue.doubleValue() : 0.0d;
        // Unsigned, unrounded degrees. Only the DmsMode branch returns this pair.
        MapLatLng latLng = new MapLatLng(latDegrees, lngDegrees);
        CoordinateFormat coordinateFormat = (CoordinateFormat) this.format.getValue();
        MutableStateFlow hemispheresFlow = this.hemispheres;
        // Decimal degrees are negated when the direction's sign is not positive; NaN also counts
        // as not positive. For example, "12.5" with such a direction gives -12.5. No rounding
        // happens in this branch.
        if (coordinateFormat instanceof DecimalMode) {
            if (!(((CardinalDirections) hemispheresFlow.getValue()).cardinalDirectionsLat.sign > 0.0d)) {
                latDegrees = -latDegrees;
            }
            if (!(((CardinalDirections) hemispheresFlow.getValue()).cardinalDirectionsLng.sign > 0.0d)) {
                lngDegrees = -lngDegrees;
            }
            return new MapLatLng(latDegrees, lngDegrees);
        } else if (coordinateFormat instanceof DmsSecondsMode) {
            if (((CardinalDirections) hemispheresFlow.getValue()).cardinalDirectionsLat.sign > 0.0d) {
                latDegrees += latMinutes / 60;
            } else {
                latDegrees = -(latDegrees + (latMinutes / 60));
            }
            if (((CardinalDirections) hemispheresFlow.getValue()).cardinalDirectionsLng.sign > 0.0d) {
                lngDegrees += lngMinutes / 60;
            } else {
                lngDegrees = -(lngDegrees + (lngMinutes / 60));
            }
            return new MapLatLng(roundToSixDecimals(latDegrees), roundToSixDecimals(lngDegrees));
        } else if (coordinateFormat instanceof WgsDegreesMinutesSecondsFormat) {
            if (((CardinalDirections) hemispheresFlow.getValue()).cardinalDirectionsLat.sign > 0.0d) {
                latDegrees = latSeconds / 3600 + (latMinutes / 60 + latDegrees);
            } else {
                latDegrees = -(latSeconds / 3600 + (latMinutes / 60 + latDegrees));
            }
            if (((CardinalDirections) hemispheresFlow.getValue()).cardinalDirectionsLng.sign > 0.0d) {
                lngDegrees = lngSeconds / 3600 + (lngMinutes / 60 + lngDegrees);
            } else {
                lngDegrees = -(lngSeconds / 3600 + (lngMinutes / 60 + lngDegrees));
            }
            return new MapLatLng(roundToSixDecimals(latDegrees), roundToSixDecimals(lngDegrees));
        } else if (coordinateFormat instanceof DmsMode) {
            return latLng;
        } else {
            // Any other CoordinateFormat subtype is logged, and the caller receives null.
            Logger.unexpectedBranch();
            return null;
        }
    }

    /**
     * A plain setValue is enough because the new format does not depend on the old one. Setting an
     * equal format emits nothing, since StateFlow skips values equal to its current one.
     */
    public final void setFormat(CoordinateFormat mode) {
        MutableStateFlow formatFlow = this.format;
        formatFlow.getClass();
        formatFlow.setValue(mode);
    }

    /**
     * Retries compareAndSet as the watchers do. copy$default with mask 2 takes the longitude from
     * the current value, so only the latitude changes.
     */
    public final void setLatHemisphere(LatitudeDirection latitude) {
        while (true) {
            MutableStateFlow mutableStateFlow = this.hemispheres;
            Object value = mutableStateFlow.getValue();
            Object updated = CardinalDirections.copy$default((CardinalDirections) value, latitude, null, 2);
            if (mutableStateFlow.compareAndSet(value, updated)) {
                return;
            }
        }
    }

    /**
     * Mask 1 keeps the current latitude, so only the longitude is replaced. The loop reruns if the
     * pair changed between the read and the swap.
     */
    public final void setLonHemisphere(LongitudeDirection longitude) {
        while (true) {
            MutableStateFlow mutableStateFlow = this.hemispheres;
            Object value = mutableStateFlow.getValue();
            Object updated = CardinalDirections.copy$default((CardinalDirections) value, null, longitude, 1);
            if (mutableStateFlow.compareAndSet(value, updated)) {
                return;
            }
        }
    }
}
