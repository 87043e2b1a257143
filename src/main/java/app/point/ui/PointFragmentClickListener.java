/*
 * Click handler for PointFragment's buttons, chosen by kind. The kinds toggle the expanded panel,
 * clear the folder key, open the coordinates converter, leave, save, offer deletion or share the
 * location. The view model's currentPoint decides whether offering deletion or sharing does
 * anything.
 */
package app.point.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import android.os.Bundle;
import android.view.View;

import app.datastore.DispatchLambda;
import app.ui.helpers.BottomSheetsKt;
import app.icons.IconItemKt;
import app.models.MapLatLng;
import app.point.state.PointFormState;
import app.ui.helpers.ViewUtils;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import androidx.navigation.fragment.FragmentKt;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.point.PointFragment;
import ru.obtavia.domain.models.Point;

public final class PointFragmentClickListener implements View.OnClickListener {

   public final int kind;

   public final PointFragment fragment;

   public PointFragmentClickListener(PointFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Point point = null;
      PointFragment fragment = this.fragment;
      switch (this.kind) {
         case 0:
            fragment.toggleExpanded();
            break;
         case 1:
            // Sets keyState to null, the reverse of a folder click, which sets a folder id.
            fragment.getViewModel().keyState.setValue(null);
            fragment.toggleExpanded();
            break;
         case 2:
            MapLatLng latLng = IconItemKt.toMapLatLng((PointFormState)fragment.getViewModel().locationFlow.getValue());
            NavController findNavController = FragmentKt.findNavController(fragment);
            // Narrowing to float keeps about seven significant digits, so 55.7558261 becomes
            // roughly 55.75583.
            float latitude = (float)latLng.latitude;
            float longitude = (float)latLng.longitude;
            findNavController.getClass();
            NavDestination currentDestination = findNavController.getCurrentDestination();
            // Skipped when the current destination lacks this action, since navigate would throw
            // for it.
            if (currentDestination != null
                  && currentDestination.getAction(R.id.action_nav_point_fragment_to_nav_coordinates_converter_dialog) != null) {
               Bundle bundle = new Bundle();
               bundle.putFloat("latitude", latitude);
               bundle.putFloat("longitude", longitude);
               // title is stored explicitly as null, so the key exists with a null value.
               bundle.putString("title", null);
               findNavController.navigate(R.id.action_nav_point_fragment_to_nav_coordinates_converter_dialog, bundle, null);
            }
            break;
         case 3:
            ViewUtils.goBack(fragment);
            break;
         case 4:
            RecordPointViewModel recordPointViewModel = fragment.getViewModel();
            kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            SavePointBlock action = new SavePointBlock(recordPointViewModel);
            // The save runs in the view model's scope on the IO dispatcher, and the fragment
            // leaves right away without waiting for it.
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(recordPointViewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, action);
            ViewUtils.goBack(fragment);
            break;
         case 5:
            Point currentPoint = fragment.getViewModel().currentPoint;
            // With no current point there is nothing to delete, and the click does nothing.
            if (currentPoint != null) {
               BottomSheetsKt.showBottomSheet(fragment, new PointDeleteDialog(fragment, currentPoint));
            }
            break;
         default:
            RecordPointViewModel recordPointViewModel2 = fragment.getViewModel();
            MapLatLng mapLatLng = IconItemKt.toMapLatLng((PointFormState)recordPointViewModel2.locationState.getValue());
            Point point2 = recordPointViewModel2.currentPoint;
            if (point2 != null) {
               // Builds a copy whose coordinates come from locationState, with every other
               // argument taken from the current point. The shared location can therefore differ
               // from the stored one.
               point = point2.copy(point2.id, mapLatLng.longitude, mapLatLng.latitude, point2.name, point2.getDescription(), point2.color, point2.icon, point2.creationDate, point2.getFolderId(), point2.visible, point2.getImagePath());
            }

            // Nothing is shared when there is no current point.
            if (point != null) {
               ViewUtils.shareLocation(fragment, point);
            }
            break;
      }
   }
}
