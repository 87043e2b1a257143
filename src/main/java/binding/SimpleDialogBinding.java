package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The rating sheet without details (layout/dialog_disclaimer) as RatingDialog reads it: only its root.
 * databinding.DialogDisclaimerBinding, which DialogBinding builds, is this binding.
 */
public class SimpleDialogBinding implements ViewBinding {
    public final LinearLayout root;

    public SimpleDialogBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
