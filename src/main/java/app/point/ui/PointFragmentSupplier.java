/*
 * Zero-argument actions for PointFragment, chosen by kind and run on invoke. The photo cases share
 * the view model's photoState, a pair of a Uri and a pending flag, with
 * PointFragmentResultListener. Kind 4 stores a new file's Uri flagged true before starting the
 * camera, the listener clears the flag on success, and the default case resets the state to no
 * photo.
 */
package app.point.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelKt;

import app.ui.helpers.ViewUtils;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.UUID;

import app.shared.t_2;

import ru.obtavia.app.ui.fragments.point.PointFragment;

import kotlin.Pair;
import kotlin.Unit;

/**
 * kind selects the action. 0 builds the argument list, 1 the folder adapter, 2 launches
 * DeletePointBlock and leaves, 3 starts cameraLauncher, 4 prepares a photo uri, and others clear
 * the photo.
 */
public final class PointFragmentSupplier implements Function0 {

   public final int kind;

   public final PointFragment fragment;

   public PointFragmentSupplier(PointFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      try {
         Object list;
         label28: {
            Unit unit;
            Unit unit2;
            PointFragment fragment2;
            switch (this.kind) {
               case 0:
                  PointFragment fragment = this.fragment;
                  // Koin parameters are given in the order id, latitude, longitude, and that order
                  // fixes each value's position in the parameter list.
                  list = org.koin.core.parameter.ParametersHolderKt.parametersOf(
                     new Object[]{
                        fragment.navigationArgs().argPointId,
                        fragment.navigationArgs().argLatitude,
                        fragment.navigationArgs().argLongitude
                     }
                  );
                  break;
               case 1:
                  // The adapter's clicks go to PointFragmentCallback kind 0, which records the
                  // clicked folder's id.
                  list = new PointFolderAdapter(new PointFragmentCallback(this.fragment, 0));
                  break;
               case 2:
                  fragment2 = this.fragment;
                  RecordPointViewModel viewModel = fragment2.getViewModel();
                  viewModel.getClass();
                  kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                  kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                  // Deletion runs in the view model's scope on IO, and the fragment leaves at once
                  // without waiting for it.
                  BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeletePointBlock(viewModel));
                  ViewUtils.goBack(fragment2);
                  unit2 = Unit.INSTANCE;
                  return unit2;
               case 3:
                  // Launches the image-only media picker, whose Uri result
                  // PointFragmentResultListener kind 0 stores.
                  this.fragment.pickMediaLauncher().launch(new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                  unit = Unit.INSTANCE;
                  list = unit;
                  break label28;
               case 4:
                  // A null suffix gives .tmp, and a null directory uses the system temporary
                  // directory. An IOException here leaves through rethrow unchanged.
                  File cacheFile = File.createTempFile(String.valueOf(UUID.randomUUID()), null, null);
                  cacheFile.deleteOnExit();
                  fragment2 = this.fragment;
                  RecordPointViewModel recordPointViewModel = fragment2.getViewModel();
                  // The authority must match a FileProvider declared by the app whose paths cover
                  // this file; otherwise getUriForFile throws IllegalArgumentException.
                  Uri uri = FileProvider.getUriForFile(
                     fragment2.requireContext(),
                     fragment2.requireContext().getPackageName() + ".fileprovider",
                     cacheFile
                  );
                  MutableStateFlow mutableStateFlow = recordPointViewModel.photoState;
                  Boolean flag = Boolean.TRUE;
                  Pair pair = new Pair(uri, flag);
                  mutableStateFlow.getClass();
                  // The state is set before launching, so a successful result finds this Uri to
                  // keep.
                  mutableStateFlow.setValue(pair);
                  fragment2.takePictureLauncher().launch((Uri) ((Pair)fragment2.getViewModel().photoFlow.getValue()).getFirst());
                  unit2 = Unit.INSTANCE;
                  return unit2;
               default:
                  fragment2 = this.fragment;
                  MutableStateFlow mutableStateFlow2 = fragment2.getViewModel().photoState;
                  Boolean flag2 = Boolean.FALSE;
                  Pair pair2 = new Pair(null, flag2);
                  mutableStateFlow2.getClass();
                  // Clears both the Uri and the pending flag.
                  mutableStateFlow2.setValue(pair2);
                  unit2 = Unit.INSTANCE;
                  return unit2;
            }
         }

         // Only cases 0, 1 and 3 reach here; the others return directly.
         return list;
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   /** The adapter of the point screen's small map (one per fragment, kept across its views). */
   public static ru.obtavia.app.ui.view.PointMapAdapter createMapAdapter() {
      // Each call returns a new instance.
      return new ru.obtavia.app.ui.view.PointMapAdapter();
   }

   // Passes checked exceptions such as IOException through unchanged.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so any Throwable is thrown without being declared
      // or wrapped. The RuntimeException return type only lets callers write throw rethrow(t).
      throw (T) thrown;
   }
}
