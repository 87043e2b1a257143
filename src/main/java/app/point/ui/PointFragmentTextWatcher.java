/*
 * Mirrors edits of two PointFragment text fields into the view model's draftState. Kind 0 puts the
 * text in the first text argument of PointUiState.copy, and any other kind puts it in the second.
 * Only afterTextChanged acts.
 */
package app.point.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.point.state.PointUiState;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.obtavia.app.ui.fragments.point.PointFragment;

public final class PointFragmentTextWatcher implements TextWatcher {

   public final int kind;

   public final PointFragment fragment;

   public PointFragmentTextWatcher(PointFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      RecordPointViewModel recordPointViewModel;
      Object obj2;
      Object obj3;
      String text;
      switch (this.kind) {
         case 0:
            recordPointViewModel = this.fragment.getViewModel();
            if (editable != null)
               text = editable.toString();
            else
               text = null;

            // A null editable becomes the empty string, so this path never writes null into the
            // state.
            if (text == null)
               text = "";

            recordPointViewModel.getClass();
            MutableStateFlow mutStateFlowx = recordPointViewModel.draftState;
            // Runs on every edit and retries until compareAndSet sees the state unchanged since it
            // was read, keeping concurrent changes to other fields.
            do {
               obj3 = mutStateFlowx.getValue();
               PointUiState pointUiState2 = (PointUiState)obj3;
               obj2 = PointUiState.copy(pointUiState2, text, null, null, null, 125);
            } while (!mutStateFlowx.compareAndSet(obj3, obj2));
            break;
         default:
            recordPointViewModel = this.fragment.getViewModel();
            if (editable != null)
               text = editable.toString();
            else
               text = null;

            if (text == null)
               text = "";

            recordPointViewModel.getClass();
            MutableStateFlow mutStateFlow = recordPointViewModel.draftState;
            // Uses the same retry pattern, writing the second text argument.
            do {
               obj2 = mutStateFlow.getValue();
               PointUiState pointUiState = (PointUiState)obj2;
               obj3 = PointUiState.copy(pointUiState, null, text, null, null, 123);
            } while (!mutStateFlow.compareAndSet(obj2, obj3));
            break;
      }
   }
}
