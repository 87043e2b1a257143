/*
 * Inflates the email input dialog and binds its close and save controls, the email field, a
 * progress indicator and three text views. inflate creates the layout with no parent and passes it
 * to bind. bind looks up each child through the generic find helper, whose return type is inferred
 * from the constructor parameter it fills. A missing child stops binding with a
 * NullPointerException naming that child's resource.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import ru.obtavia.R;

/** View binding of layout/dialog_email_input (EmailInputDialog): title, subtitle, email field, its error, save and close. */
public final class DialogEmailInputBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView btnClose;
    public final MaterialButton btnSave;
    public final TextInputEditText etEmail;
    public final CircularProgressIndicator progress;
    public final MaterialTextView tvError;
    public final MaterialTextView tvSubtitle;
    public final MaterialTextView tvTitle;

    public DialogEmailInputBinding(ConstraintLayout root, ImageView btnClose, MaterialButton btnSave, TextInputEditText etEmail,
            CircularProgressIndicator progress, MaterialTextView tvError, MaterialTextView tvSubtitle, MaterialTextView tvTitle) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.etEmail = etEmail;
        this.progress = progress;
        this.tvError = tvError;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With no parent the view stays unattached, and its root layout attributes have no parent to
     * resolve against, until the caller places it, for example as a dialog's content.
     */
    public static DialogEmailInputBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_email_input, null, false));
    }

    /**
     * Java evaluates arguments left to right, so the lookups run in constructor order and the
     * first absent child is the one reported.
     */
    public static DialogEmailInputBinding bind(View view) {
        return new DialogEmailInputBinding((ConstraintLayout) view, find(view, R.id.btn_close), find(view, R.id.btn_save),
                find(view, R.id.et_email), find(view, R.id.progress), find(view, R.id.tv_error), find(view, R.id.tv_subtitle),
                find(view, R.id.tv_title));
    }

    /**
     * T is erased here, so the real type check happens where the result fills a constructor
     * parameter, and a child of the wrong type fails there with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id) {
        View found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return (T) found;
    }
}
