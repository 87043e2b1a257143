/*
 * Dialog button listener chosen by classId: 0 dismisses the dialog that was clicked, and any other
 * value leaves the click without effect.
 */
package app.ui.helpers;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int classId;

    public DismissClickListener(int i) {
        this.classId = i;
    }

    private final void ignoreClick(DialogInterface dialogInterface, int i) {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                return;
        }
    }
}
