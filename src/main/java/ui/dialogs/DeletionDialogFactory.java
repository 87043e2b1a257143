/*
 * Supplies a value on demand through Function0.invoke. For type 0 it inflates dialog_base_deletion
 * and looks up each required child view in turn, then wraps them all in a
 * DialogBaseDeletionBinding. If a child is absent, the resource name of the first missing id goes
 * to ErrorReporter. DeletionDialog passes type 0 to get its binding; other types dismiss the
 * owning dialog.
 */
package ui.dialogs;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import bindings.DialogBaseDeletionBinding;

import errors.ErrorReporter;

import androidx.viewbinding.ViewBindings;

import ru.obtavia.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Type 0 builds the deletion dialog binding; any other type dismisses the dialog and returns
 * Unit.INSTANCE.
 */
public final class DeletionDialogFactory implements Function0 {
  public final DeletionDialog dialog;

  public final int type;

  public DeletionDialogFactory(DeletionDialog dialog, int type) {
    this.type = type;
    this.dialog = dialog;
  }

  @Override
  public final Object invoke() {
    // Holds the id of the latest lookup, so a failed lookup reports exactly the view that was not
    // found.
    int id;
    switch (type) {
      case 0: {
        // A null parent with attachToRoot false leaves the root detached until the dialog shows
        // it.
        View rootView = dialog.getLayoutInflater().inflate(R.layout.dialog_base_deletion, (ViewGroup)null, false);
        id = R.id.btn_dialog_deletion_cancel;
        MaterialButton btnDialogDeletionCancel = (MaterialButton)ViewBindings.findChildViewById(rootView, R.id.btn_dialog_deletion_cancel);
        if (btnDialogDeletionCancel != null) {
          id = R.id.btn_dialog_deletion_delete;
          MaterialButton btnDialogDeletionDelete = (MaterialButton)ViewBindings.findChildViewById(rootView, R.id.btn_dialog_deletion_delete);
          if (btnDialogDeletionDelete != null) {
            id = R.id.tv_dialog_deletion_subtitle;
            MaterialTextView tvDialogDeletionSubtitle = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.tv_dialog_deletion_subtitle);
            if (tvDialogDeletionSubtitle != null) {
              id = R.id.tv_dialog_deletion_text;
              MaterialTextView tvDialogDeletionText = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.tv_dialog_deletion_text);
              if (tvDialogDeletionText != null) {
                id = R.id.tv_dialog_deletion_title;
                MaterialTextView tvDialogDeletionTitle = (MaterialTextView)ViewBindings.findChildViewById(rootView, R.id.tv_dialog_deletion_title);
                if (tvDialogDeletionTitle != null)
                  return new DialogBaseDeletionBinding((ConstraintLayout)rootView, btnDialogDeletionCancel, btnDialogDeletionDelete, tvDialogDeletionSubtitle, tvDialogDeletionText, tvDialogDeletionTitle);
              }
            }
          }
        }
        // Example: if both buttons are found but the subtitle is missing, id stays at
        // tv_dialog_deletion_subtitle and that resource name is reported. If report returns, the
        // factory yields null.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
      }
    }
    this.dialog.dismiss();
    return Unit.INSTANCE;
  }
}
