/*
 * Copies one coordinate text through PointFragment.copyCoordinates. Kind 0 copies the
 * decimal-degree field, kind 1 the degrees-and-minutes field, and any other kind the
 * degrees-minutes-seconds field.
 */
package app.point.ui;

import android.view.View;

import databinding.FragmentPointBinding;

import ru.obtavia.app.ui.fragments.point.PointFragment;

public final class PointFragmentFieldClickListener implements View.OnClickListener {

   public final int kind;

   public final PointFragment fragment;

   public final FragmentPointBinding binding;

   public PointFragmentFieldClickListener(PointFragment fragment, FragmentPointBinding binding, int kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      String string;
      switch (this.kind) {
         case 0:
            // The text is read at click time, so whatever the field shows then is copied,
            // including an empty string.
            string = this.binding.decimalDegreesText.getText().toString();
            this.fragment.copyCoordinates(string);
            break;
         case 1:
            string = this.binding.degreesMinutesText.getText().toString();
            this.fragment.copyCoordinates(string);
            break;
         default:
            string = this.binding.degreesMinutesSecondsText.getText().toString();
            this.fragment.copyCoordinates(string);
            break;
      }
   }
}
