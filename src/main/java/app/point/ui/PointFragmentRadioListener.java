/*
 * Turns a radio choice into a CoordinateSourceType and stores it in the view model's
 * locationState, together with a flag derived from the previous source.
 */
package app.point.ui;

import android.widget.RadioGroup;

import databinding.FragmentPointBinding;
import app.models.CoordinateSourceType;
import app.point.state.PointFormState;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.obtavia.app.ui.fragments.point.PointFragment;

public final class PointFragmentRadioListener implements RadioGroup.OnCheckedChangeListener {

   public final PointFragment fragment;

   public final FragmentPointBinding binding;

   public PointFragmentRadioListener(PointFragment fragment, FragmentPointBinding binding) {
      this.fragment = fragment;
      this.binding = binding;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      Object obj2;
      Object obj3;
      // Throws NullPointerException for a null group.
      group.getClass();
      RecordPointViewModel recordPointViewModel = this.fragment.getViewModel();
      CoordinateSourceType coordinateSourceType;
      if (checkedId == this.binding.currentLocationRadio.getId()) {
         coordinateSourceType = CoordinateSourceType.CURRENT_LOCATION;
      } else if (checkedId == this.binding.centerScreenRadio.getId()) {
         coordinateSourceType = CoordinateSourceType.CENTER_SCREEN;
      } else if (checkedId == this.binding.customRadio.getId()) {
         coordinateSourceType = CoordinateSourceType.CUSTOM;
      } else {
         // Any other id, including -1 when the group's selection is cleared, maps to NONE.
         coordinateSourceType = CoordinateSourceType.NONE;
      }

      recordPointViewModel.getClass();
      MutableStateFlow mutStateFlow = recordPointViewModel.locationState;
      // Retries until compareAndSet finds the state unchanged since it was read, so a concurrent
      // update is never overwritten.
      do {
         obj2 = mutStateFlow.getValue();
         PointFormState pointFormState = (PointFormState)obj2;
         CoordinateSourceType coordinateSourceType2 = pointFormState.coordinateSource;
         // whether the previous source was one of the automatic ones
         boolean wasAutoSource = coordinateSourceType2 != CoordinateSourceType.CUSTOM && coordinateSourceType2 != CoordinateSourceType.NONE;
         // The flag is computed inside the loop from the state just read, so each retry recomputes
         // it. Switching from CENTER_SCREEN to CUSTOM stores CUSTOM with true, and switching from
         // CUSTOM to CURRENT_LOCATION stores false.
         obj3 = PointFormState.copy(pointFormState, null, null, null, coordinateSourceType, wasAutoSource, 7);
      } while (!mutStateFlow.compareAndSet(obj2, obj3));
   }
}
