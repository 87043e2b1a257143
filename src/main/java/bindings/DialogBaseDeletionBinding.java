/*
 * Holds the views of the deletion confirmation dialog: its root, the cancel and delete buttons,
 * and the title, subtitle and body text views. It only stores what its constructor is given, with
 * no lookup or inflation here, so the caller must pass every view already found in the layout.
 */
package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout/dialog_base_deletion (DeletionDialog); DeletionDialogFactory kind 0 builds it. */
public final class DialogBaseDeletionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnDialogDeletionCancel;
    public final MaterialButton btnDialogDeletionDelete;
    public final MaterialTextView tvDialogDeletionSubtitle;
    public final MaterialTextView tvDialogDeletionText;
    public final MaterialTextView tvDialogDeletionTitle;

    /**
     * Nothing here checks the arguments, so a null view passes straight into its field.
     */
    public DialogBaseDeletionBinding(ConstraintLayout root, MaterialButton btnDialogDeletionCancel, MaterialButton btnDialogDeletionDelete,
            MaterialTextView tvDialogDeletionSubtitle, MaterialTextView tvDialogDeletionText, MaterialTextView tvDialogDeletionTitle) {
        this.root = root;
        this.btnDialogDeletionCancel = btnDialogDeletionCancel;
        this.btnDialogDeletionDelete = btnDialogDeletionDelete;
        this.tvDialogDeletionSubtitle = tvDialogDeletionSubtitle;
        this.tvDialogDeletionText = tvDialogDeletionText;
        this.tvDialogDeletionTitle = tvDialogDeletionTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
