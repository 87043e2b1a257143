/*
 * Receives the Uri chosen in a document picker and opens the operation log dialog for it. Mode 0
 * starts a track import and any other mode starts a track export. A null Uri, which the activity
 * result APIs deliver when the user cancels, leads to no navigation.
 */
package app.tracks;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.NavController;

import androidx.navigation.fragment.FragmentKt;
import app.ui.helpers.ViewUtils;

import ru.obtavia.app.models.OperationType;
import ru.obtavia.app.ui.fragments.tracks.TracksFragment;

//Обработка результата выбора файла для импорта/экспорта треков
public final class TracksFileResultHandler implements ActivityResultCallback {
    public final int mode;
    public final TracksFragment fragment;

    public TracksFileResultHandler(TracksFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object uriAny) {
        Uri uri = (Uri) uriAny;
        NavController navController;
        switch (this.mode) {
            case 0:
                if (uri != null) {
                    navController = FragmentKt.findNavController(this.fragment);
                    OperationType operationType0 = OperationType.IMPORT_TRACKS;
                    String uriString = uri.toString();
                    // The Uri is passed on as a string together with the operation type, so the
                    // dialog gets both the operation and the document it applies to.
                    ActionNavTracksFragmentToOperationLogDialog action = new ActionNavTracksFragmentToOperationLogDialog(operationType0, uriString);
                    ViewUtils.navigateIfDestinationExists(navController, action, null);
                }
                return;
            default:
                if (uri != null) {
                    navController = FragmentKt.findNavController(this.fragment);
                    // Apart from the operation type, this branch matches the import branch.
                    OperationType operationType = OperationType.EXPORT_TRACKS;
                    String uriString = uri.toString();
                    ActionNavTracksFragmentToOperationLogDialog action = new ActionNavTracksFragmentToOperationLogDialog(operationType, uriString);
                    ViewUtils.navigateIfDestinationExists(navController, action, null);
                }
                return;
        }
    }
}
