/*
 * Handles the Uri returned by a file picker on the points screen and opens the operation-log
 * dialog for it. The type chosen at construction picks the operation. Type 0 imports points into
 * the folder currently set in the view model's filters. Any other value exports points under the
 * name the view model holds in exportName. Both paths navigate only if the dialog destination
 * exists.
 */
package app.points;

import android.net.Uri;

import androidx.navigation.fragment.FragmentKt;
import app.models.Folder;
import app.models.PointsFilters;
import app.ui.helpers.ViewUtils;

import androidx.navigation.NavController;

import androidx.activity.result.ActivityResultCallback;

import ru.obtavia.app.models.OperationType;
import ru.obtavia.app.ui.fragments.points.PointsFragment;

public final class FileResultCallback implements ActivityResultCallback<Uri> {
    public final int type;
    public final PointsFragment fragment;

    public FileResultCallback(PointsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Uri parameter) {
		Uri uri;
		int type = this.type;
		PointsFragment fragment = this.fragment;
        switch (type) {
            case 0:
            	uri = (Uri) parameter;
            	// A cancelled pick gives null, and import then does nothing.
            	if (uri == null) {
                    return;
                }
            	NavController controller = FragmentKt.findNavController(fragment);
            	OperationType operation = OperationType.IMPORT_POINTS;
            	String uriString = uri.toString();
            	uriString.getClass();
                Folder folder = ((PointsFilters) fragment.getViewModel().filtersState.getValue()).getFolder();
                // With no folder filter set, the dialog gets a null folder id.
                String folderId = null;
                if (folder != null) {
                    folderId = folder.getId();
                }
                operation.getClass();
                OperationLogDialogArgs dialogArgs = new OperationLogDialogArgs(operation, uriString, folderId);
                ViewUtils.navigateIfDestinationExists(controller, dialogArgs, null);
                break;
            default:
            	uri = (Uri) parameter;
            	// Export also tolerates a null Uri, but it still clears exportName below.
            	if (uri != null) {
	            	controller = FragmentKt.findNavController(fragment);
	            	operation = OperationType.EXPORT_POINTS;
	            	uriString = uri.toString();
	            	uriString.getClass();
	            	String exportName = fragment.getViewModel().exportName;
	                operation.getClass();
	                dialogArgs = new OperationLogDialogArgs(operation, uriString, exportName);
	                ViewUtils.navigateIfDestinationExists(controller, dialogArgs, null);
            	}
                // Runs whether or not a Uri came back, so the stored name is not reused by a later
                // export.
                fragment.getViewModel().exportName = null;
        }
    }
}
