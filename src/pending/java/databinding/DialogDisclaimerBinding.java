package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of layout/dialog_disclaimer (the rating sheet without details); DialogBinding kind 2 builds it. */
public final class DialogDisclaimerBinding implements ViewBinding {
    public final LinearLayout root;

    public DialogDisclaimerBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
