/*
 * Holds the delete-account dialog's views (two buttons and four text views under a
 * ConstraintLayout root) as public final fields. The constructor sets each field once. It checks
 * none of them for null, so whoever builds this binding must pass views already found.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout/dialog_delete_account (DeleteAccountDialog); DialogBinding kind 0 builds it. */
public final class DialogDeleteAccountBinding implements ViewBinding {
    /**
     * This field is what getRoot hands back.
     */
    public final ConstraintLayout root;
    public final MaterialButton btnAction;
    public final MaterialButton btnCancel;
    public final MaterialTextView tvSubtitle;
    public final MaterialTextView tvSubtitleSubscribe;
    public final MaterialTextView tvText;
    public final MaterialTextView tvTitle;

    /**
     * Each argument is stored exactly as given, null included.
     */
    public DialogDeleteAccountBinding(ConstraintLayout root, MaterialButton btnAction, MaterialButton btnCancel,
            MaterialTextView tvSubtitle, MaterialTextView tvSubtitleSubscribe, MaterialTextView tvText, MaterialTextView tvTitle) {
        this.root = root;
        this.btnAction = btnAction;
        this.btnCancel = btnCancel;
        this.tvSubtitle = tvSubtitle;
        this.tvSubtitleSubscribe = tvSubtitleSubscribe;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        // Returns the stored root as a plain View for the ViewBinding contract.
        return root;
    }
}
