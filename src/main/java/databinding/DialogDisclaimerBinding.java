package databinding;

import android.widget.LinearLayout;

import binding.SimpleDialogBinding;

/** View binding of layout/dialog_disclaimer (the rating sheet without details); DialogBinding kind 2 builds it. */
public final class DialogDisclaimerBinding extends SimpleDialogBinding {

    public DialogDisclaimerBinding(LinearLayout root) {
        super(root);
    }
}
