/*
 * Builds the delete-account dialog's view binding: it inflates the layout without a parent and
 * then looks up each required child view in a fixed nested order. The chain stops at the first
 * view that is not found, and only a complete chain returns a DialogDeleteAccountBinding. One id
 * variable tracks the view being sought, so the single throw at the end can report which one
 * failed.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import databinding.DialogDeleteAccountBinding;

import ru.obtavia.R;

/**
 * Inflates layout/dialog_delete_account for the dialog and binds it; a missing required view fails
 * with a NullPointerException naming it.
 */
public final class DeleteAccountBindingInflater implements kotlin.jvm.functions.Function0 {
    /**
     * The dialog whose layout inflater is used; set once by the constructor.
     */
    public final DeleteAccountDialog dialog;

    public DeleteAccountBindingInflater(DeleteAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Inflated with a null root and attachToRoot false, so the view is not attached to a
        // parent here.
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_delete_account, null, false);
        // missingId is moved forward before each lookup, so the message names the first required
        // view that was not found.
        int missingId = R.id.btn_action;
        // Lookups run btn_action, btn_cancel, exclamation, tv_subtitle, tv_subtitle_subscribe,
        // tv_text, tv_title; for example, a layout lacking only tv_text fails with missingId at
        // tv_text after the five before it were found.
        MaterialButton btnAction = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_action);
        if (btnAction != null) {
            missingId = R.id.btn_cancel;
            MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_cancel);
            if (btnCancel != null) {
                missingId = R.id.exclamation;
                // exclamation only has to be present. The binding does not keep it.
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.exclamation) != null) {
                    missingId = R.id.tv_subtitle;
                    MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_subtitle);
                    if (subtitle != null) {
                        missingId = R.id.tv_subtitle_subscribe;
                        MaterialTextView subtitleSubscribe = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_subtitle_subscribe);
                        if (subtitleSubscribe != null) {
                            missingId = R.id.tv_text;
                            MaterialTextView text = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_text);
                            if (text != null) {
                                missingId = R.id.tv_title;
                                MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                if (title != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be one; the binding gets six child views, with
                                    // exclamation left out.
                                    return new DialogDeleteAccountBinding((ConstraintLayout) view, btnAction, btnCancel, subtitle, subtitleSubscribe, text, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
