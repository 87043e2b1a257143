/*
 * Single-argument callback for PointFragment whose kind picks the action. Kind 0 takes a Folder,
 * records its id in the view model's keyState and toggles the expanded panel. Kind 1 and the
 * default fold an IconType or a MapColor into draftState. Kind 2 opens the image preview dialog
 * for a string. Each case casts its argument, so the caller must pass the matching type.
 */
package app.point.ui;

import android.os.Bundle;

import app.map.overlay2.IconType;
import app.map.overlay2.MapColor;
import app.models.Folder;
import app.point.state.PointUiState;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;

import androidx.navigation.fragment.FragmentKt;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.point.PointFragment;

import kotlin.Unit;

public final class PointFragmentCallback implements Function1 {

   public final int kind;

   public final PointFragment fragment;

   public PointFragmentCallback(PointFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object object) {
      PointFragment pointFragment = this.fragment;
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0: {
            Folder folder = (Folder)object;
            // Throws NullPointerException for a null folder before keyState changes.
            folder.getClass();
            pointFragment.getViewModel().keyState.setValue(folder.id);
            pointFragment.toggleExpanded();
            return unit;
         }
         case 1: {
            IconType iconType = (IconType)object;
            iconType.getClass();
            RecordPointViewModel recordPointViewModel = pointFragment.getViewModel();
            recordPointViewModel.getClass();
            MutableStateFlow mutableStateFlow = recordPointViewModel.draftState;
            Object value;
            // retry until the state update is applied atomically
            while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), PointUiState.copy((PointUiState)value, null, null, null, iconType, 111))) {
            }
            return unit;
         }
         case 2: {
            String string = (String)object;
            string.getClass();
            NavController findNavController = FragmentKt.findNavController(pointFragment);
            findNavController.getClass();
            NavDestination currentDestination = findNavController.getCurrentDestination();
            // Navigates only when the current destination defines this action. From any other
            // destination navigate would throw, so the call is skipped.
            if (currentDestination != null && currentDestination.getAction(R.id.action_nav_point_fragment_to_nav_image_dialog) != null) {
               Bundle bundle = new Bundle();
               // The string goes under the key "preview", which is the name the dialog's arguments
               // must use.
               bundle.putString("preview", string);
               findNavController.navigate(R.id.action_nav_point_fragment_to_nav_image_dialog, bundle, null);
            }
            return unit;
         }
         default: {
            MapColor mapColor = (MapColor)object;
            mapColor.getClass();
            RecordPointViewModel recordPointViewModel2 = pointFragment.getViewModel();
            recordPointViewModel2.getClass();
            MutableStateFlow mutStateFlow = recordPointViewModel2.draftState;
            Object value;
            // Uses the same retry pattern as the icon case, applied to the colour.
            while (!mutStateFlow.compareAndSet(value = mutStateFlow.getValue(), PointUiState.copy((PointUiState)value, null, null, mapColor, null, 119))) {
            }
            return unit;
         }
      }
   }
}
