/*
 * Handles every button of the coordinates converter dialog through one listener class, with the id
 * fixed at construction picking the action. Ids 0–3 set a hemisphere on the dialog's converter
 * view model, 4 leaves the dialog, and 5 clamps the converted coordinates, posts them as a
 * fragment result and leaves. Ids 6–9 read the current coordinates, write them back into the view
 * model's degree, minute and second input flows in the target notation, switch the format and
 * toggle the dialog's expanded state. Id 10 and any other id only toggle it.
 */
package app.coordinates;

import android.view.View;

import androidx.core.os.BundleKt;
import app.ui.helpers.ViewUtils;
import kotlin.math.MathKt;
import app.models.MapLatLng;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.fragment.app.FragmentKt;
import kotlin.Pair;

import ru.obtavia.app.ui.fragments.point.coordinatesconverter.CoordinatesConverterDialog;

public final class CoordinatesConverterClickListener implements View.OnClickListener {
   /**
    * Action selector; values outside 0–9 behave like 10.
    */
   public final int id;
   public final CoordinatesConverterDialog dialog;

   public CoordinatesConverterClickListener(CoordinatesConverterDialog dialog, int id) {
      this.id = id;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.id) {
      case 0:
         // Ids 0–3 only update the chosen hemisphere; the typed numbers are left as they are.
         this.dialog.getConverter().setLatHemisphere(LatitudeDirection.N);
         break;
      case 1:
         this.dialog.getConverter().setLatHemisphere(LatitudeDirection.S);
         break;
      case 2:
         this.dialog.getConverter().setLonHemisphere(LongitudeDirection.W);
         break;
      case 3:
         this.dialog.getConverter().setLonHemisphere(LongitudeDirection.E);
         break;
      case 4:
         // Leaves without setting any fragment result, so the caller receives nothing.
         ViewUtils.goBack(this.dialog);
         break;
      case 5: {
         CoordinatesConverterDialog target = this.dialog;
         MapLatLng coordinates = target.getConverter().toCoordinates();
         // Out-of-range values are clamped to the valid latitude and longitude bounds.
         double latitude = coordinates.latitude;
         // This also catches NaN: every comparison with NaN is false, so a NaN latitude fails the
         // range test and, not being above 90, becomes -90. Example: 95.0 becomes 90.0, -91.0
         // becomes -90.0, and 45.0 is kept.
         if (!(-90.0 <= latitude ? latitude <= 90.0 : false)) {
            if (latitude > 90.0) {
               latitude = 90.0;
            } else {
               latitude = -90.0;
            }
         }

         double longitude = coordinates.longitude;
         // Same rule for longitude with ±180; NaN ends up as -180.
         if (!(-180.0 <= longitude ? longitude <= 180.0 : false)) {
            if (longitude > 180.0) {
               longitude = 180.0;
            } else {
               longitude = -180.0;
            }
         }

         // The requesting fragment's listener must use coordinates_converted_request and read the
         // MapLatLng under converted_coordinates_key. Under any other key the result never reaches
         // it.
         FragmentKt.setFragmentResult(target, "coordinates_converted_request", BundleKt.bundleOf(new Pair[]{new Pair("converted_coordinates_key", new MapLatLng(latitude, longitude))}));
         ViewUtils.goBack(target);
         break;
      }
      case 6: {
         CoordinatesConverterDialog target = this.dialog;
         CoordinatesConverterViewModel converter = target.getConverter();
         MapLatLng coordinates = target.getConverter().toCoordinates();
         double longitude = coordinates.longitude;
         double latitude = coordinates.latitude;
         // signum of 0.0 and of NaN is not above 0, so an exact zero is shown as S, and as W for
         // longitude.
         if (Math.signum(latitude) > 0.0) {
            converter.setLatHemisphere(LatitudeDirection.N);
         } else {
            converter.setLatHemisphere(LatitudeDirection.S);
         }

         if (Math.signum(longitude) > 0.0) {
            converter.setLonHemisphere(LongitudeDirection.E);
         } else {
            converter.setLonHemisphere(LongitudeDirection.W);
         }

         // Retries until the state is replaced without a concurrent change in between.
         MutableStateFlow degrees = converter.degreesInput;
         Object current;
         String latitudeText;
         String longitudeText;
         do {
            current = degrees.getValue();
            // The text comes from the coordinates read before the loop, not from current, so a
            // retry only repeats the swap. The hemisphere already carries the sign, hence abs.
            // Example: -12.5 gives "12.5" with S.
            latitudeText = String.valueOf(Math.abs(latitude));
            longitudeText = String.valueOf(Math.abs(longitude));
         } while (!degrees.compareAndSet(current, new Pair(latitudeText, longitudeText)));

         target.getConverter().setFormat(DecimalMode.INSTANCE);
         // Every conversion ends by toggling the dialog's expanded state, as the plain toggle ids
         // do.
         target.toggleExpanded();
         break;
      }
      case 7: {
         CoordinatesConverterDialog target = this.dialog;
         CoordinatesConverterViewModel converter = target.getConverter();
         MapLatLng coordinates = target.getConverter().toCoordinates();
         MutableStateFlow degrees = converter.degreesInput;
         Object current;
         String latitudeText;
         String longitudeText;
         do {
            current = degrees.getValue();
            // Unlike the other conversions, this one writes signed values and sets no hemisphere,
            // so the sign stays in the text itself, e.g. "-12.5".
            latitudeText = String.valueOf(coordinates.latitude);
            longitudeText = String.valueOf(coordinates.longitude);
         } while (!degrees.compareAndSet(current, new Pair(latitudeText, longitudeText)));

         target.getConverter().setFormat(DmsMode.INSTANCE);
         target.toggleExpanded();
         break;
      }
      case 8: {
         CoordinatesConverterDialog target = this.dialog;
         CoordinatesConverterViewModel converter = target.getConverter();
         MapLatLng coordinates = target.getConverter().toCoordinates();
         double longitude = coordinates.longitude;
         double latitude = coordinates.latitude;
         if (Math.signum(latitude) > 0.0) {
            converter.setLatHemisphere(LatitudeDirection.N);
         } else {
            converter.setLatHemisphere(LatitudeDirection.S);
         }

         if (Math.signum(longitude) > 0.0) {
            converter.setLonHemisphere(LongitudeDirection.E);
         } else {
            converter.setLonHemisphere(LongitudeDirection.W);
         }

         // Whole degrees plus the remaining fraction expressed in minutes.
         double latitudeDegrees = MathKt.truncate(latitude);
         double longitudeDegrees = MathKt.truncate(longitude);
         double minutesPerDegree = 60;
         // truncate rounds toward zero, so degrees and the fraction share the coordinate's sign,
         // which abs strips below. Example: -33.5 gives degrees -33.0 and minutes -30.0, stored as
         // "33" and round(30.0) with hemisphere S.
         double latitudeMinutes = (latitude - latitudeDegrees) * minutesPerDegree;
         double longitudeMinutes = (longitude - longitudeDegrees) * minutesPerDegree;
         MutableStateFlow degrees = converter.degreesInput;
         Object current;
         String latitudeText;
         String longitudeText;
         do {
            current = degrees.getValue();
            // The int cast drops the trailing .0, so whole degrees appear as "33", not "33.0".
            latitudeText = String.valueOf((int)Math.abs(latitudeDegrees));
            longitudeText = String.valueOf((int)Math.abs(longitudeDegrees));
         } while (!degrees.compareAndSet(current, new Pair(latitudeText, longitudeText)));

         MutableStateFlow minutes = converter.minutesInput;
         Object currentMinutes;
         String latitudeMinutesText;
         String longitudeMinutesText;
         do {
            currentMinutes = minutes.getValue();
            // Only minutes go through CoordinatesConverterViewModel.round; degrees are already
            // whole.
            latitudeMinutesText = String.valueOf(CoordinatesConverterViewModel.round(Math.abs(latitudeMinutes)));
            longitudeMinutesText = String.valueOf(CoordinatesConverterViewModel.round(Math.abs(longitudeMinutes)));
         } while (!minutes.compareAndSet(currentMinutes, new Pair(latitudeMinutesText, longitudeMinutesText)));

         target.getConverter().setFormat(DmsSecondsMode.INSTANCE);
         target.toggleExpanded();
         break;
      }
      case 9: {
         CoordinatesConverterDialog target = this.dialog;
         CoordinatesConverterViewModel converter = target.getConverter();
         MapLatLng coordinates = target.getConverter().toCoordinates();
         double longitude = coordinates.longitude;
         double latitude = coordinates.latitude;
         if (Math.signum(latitude) > 0.0) {
            converter.setLatHemisphere(LatitudeDirection.N);
         } else {
            converter.setLatHemisphere(LatitudeDirection.S);
         }

         if (Math.signum(longitude) > 0.0) {
            converter.setLonHemisphere(LongitudeDirection.E);
         } else {
            converter.setLonHemisphere(LongitudeDirection.W);
         }

         // Whole degrees, whole minutes and the remaining seconds.
         double latitudeDegrees = MathKt.truncate(latitude);
         double longitudeDegrees = MathKt.truncate(longitude);
         double minutesPerDegree = 60;
         double latitudeFraction = latitude - latitudeDegrees;
         // Minutes are truncated, and the seconds are whatever remains of the fraction after those
         // whole minutes. Example: 55.7558 gives 55 degrees; 0.7558*60 = 45.348, so 45 minutes;
         // and 0.7558*3600 - 45*60 ≈ 2720.88 - 2700 = 20.88 seconds.
         double latitudeMinutes = MathKt.truncate(latitudeFraction * minutesPerDegree);
         double longitudeFraction = longitude - longitudeDegrees;
         double longitudeMinutes = MathKt.truncate(longitudeFraction * minutesPerDegree);
         double secondsPerDegree = 3600;
         double latitudeSeconds = latitudeFraction * secondsPerDegree - minutesPerDegree * latitudeMinutes;
         double longitudeSeconds = longitudeFraction * secondsPerDegree - minutesPerDegree * longitudeMinutes;
         MutableStateFlow degrees = converter.degreesInput;
         Object current;
         String latitudeText;
         String longitudeText;
         do {
            current = degrees.getValue();
            latitudeText = String.valueOf((int)Math.abs(latitudeDegrees));
            longitudeText = String.valueOf((int)Math.abs(longitudeDegrees));
         } while (!degrees.compareAndSet(current, new Pair(latitudeText, longitudeText)));

         MutableStateFlow minutes = converter.minutesInput;
         Object currentMinutes;
         String latitudeMinutesText;
         String longitudeMinutesText;
         do {
            currentMinutes = minutes.getValue();
            // Minutes are whole after truncation, so the int cast only removes the decimal point.
            latitudeMinutesText = String.valueOf((int)Math.abs(latitudeMinutes));
            longitudeMinutesText = String.valueOf((int)Math.abs(longitudeMinutes));
         } while (!minutes.compareAndSet(currentMinutes, new Pair(latitudeMinutesText, longitudeMinutesText)));

         MutableStateFlow seconds = converter.secondsInput;
         Object currentSeconds;
         String latitudeSecondsText;
         String longitudeSecondsText;
         do {
            currentSeconds = seconds.getValue();
            // Seconds are the only part of this notation that keeps a fraction, so only they pass
            // through round.
            latitudeSecondsText = String.valueOf(CoordinatesConverterViewModel.round(Math.abs(latitudeSeconds)));
            longitudeSecondsText = String.valueOf(CoordinatesConverterViewModel.round(Math.abs(longitudeSeconds)));
         } while (!seconds.compareAndSet(currentSeconds, new Pair(latitudeSecondsText, longitudeSecondsText)));

         target.getConverter().setFormat(WgsDegreesMinutesSecondsFormat.INSTANCE);
         target.toggleExpanded();
         break;
      }
      // Toggles the dialog's expanded state without converting anything.
      case 10:
         this.dialog.toggleExpanded();
         break;
      default:
         this.dialog.toggleExpanded();
      }
   }
}
