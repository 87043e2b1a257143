package ui.dialogs;

import android.view.View;

/** The close button of an InfoDialog (DialogClickListener kind 0): dismisses the dialog. */
public final class InfoDialogCloseListener implements View.OnClickListener {
    public final InfoDialog dialog;

    public InfoDialogCloseListener(final InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
