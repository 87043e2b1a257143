/*
 * Receives activity results for PointFragment and writes them to the view model's photoState, a
 * pair of a photo Uri and a pending flag. Kind 0 handles the media picker's Uri, and any other
 * kind handles the camera's Boolean success.
 */
package app.point.ui;

import android.net.Uri;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.activity.result.ActivityResultCallback;

import ru.obtavia.app.ui.fragments.point.PointFragment;

import kotlin.Pair;

public final class PointFragmentResultListener<O> implements ActivityResultCallback<O> {

   public final int kind;

   public final PointFragment fragment;

   public PointFragmentResultListener(PointFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object object) {
      switch (this.kind) {
         case 0: {
            Uri uri = (Uri)object;
            MutableStateFlow mutStateFlow = this.fragment.getViewModel().photoState;
            Boolean bool_2 = Boolean.FALSE;
            // A cancelled pick delivers null, which replaces any previous photo.
            Pair pair = new Pair(uri, bool_2);
            mutStateFlow.getClass();
            mutStateFlow.setValue(pair);
            return;
         }
         default: {
            Boolean bool = (Boolean)object;
            // Throws NullPointerException for a null result.
            bool.getClass();
            // On failure or cancel the state is left as it is, keeping the pending flag that
            // PointFragmentSupplier kind 4 set.
            if (bool) {
               MutableStateFlow mutableStateFlow = this.fragment.getViewModel().photoState;
               Object object3;
               Object first;
               Boolean bool2;
               // keep the photo uri and clear the pending flag
               do {
                  object3 = mutableStateFlow.getValue();
                  first = ((Pair)object3).getFirst();
                  bool2 = Boolean.FALSE;
               } while (!mutableStateFlow.compareAndSet(object3, new Pair(first, bool2)));
            }
            return;
         }
      }
   }
}
