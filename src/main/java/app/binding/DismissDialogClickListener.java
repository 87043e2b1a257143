package app.binding;

import android.app.Dialog;
import android.view.View;

/** Dismisses the given dialog on click (the close button of EmailInputDialog). */
public final class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
