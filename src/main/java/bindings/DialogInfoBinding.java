/*
 * Inflates the info dialog and binds its close button, description and title. inflate builds the
 * layout detached and hands it to bind. bind finds the three children in order and casts the given
 * view to ConstraintLayout as the root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.obtavia.R;

/** View binding of layout/dialog_info (InfoDialog). */
public final class DialogInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnClose;
    public final MaterialTextView tvDescription;
    public final MaterialTextView tvTitle;

    public DialogInfoBinding(ConstraintLayout root, MaterialButton btnClose, MaterialTextView tvDescription, MaterialTextView tvTitle) {
        this.root = root;
        this.btnClose = btnClose;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogInfoBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_info, null, false);
        return bind(view);
    }

    /**
     * findChildViewById is generic, so each result type comes from its assignment. id tracks the
     * lookup in progress, so the final exception names the first missing child; for example,
     * tv_description when the button exists but the description does not.
     */
    public static DialogInfoBinding bind(View view) {
        int id = R.id.btn_close;
        MaterialButton btnClose = ViewBindings.findChildViewById(view, id);
        if (btnClose != null) {
            id = R.id.tv_description;
            MaterialTextView tvDescription = ViewBindings.findChildViewById(view, id);
            if (tvDescription != null) {
                id = R.id.tv_title;
                MaterialTextView tvTitle = ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    return new DialogInfoBinding((ConstraintLayout) view, btnClose, tvDescription, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
