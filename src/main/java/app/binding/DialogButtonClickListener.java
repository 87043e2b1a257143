/*
 * Routes a click on one of the three buttons of a ShareOptionsDialog to the matching action
 * callback and then dismisses the dialog. The index given at construction picks the callback.
 */
package app.binding;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int index;
    public final ShareOptionsDialog dialog;

    public DialogButtonClickListener(ShareOptionsDialog shareOptionsDialog, int index) {
        this.index = index;
        this.dialog = shareOptionsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        ShareOptionsDialog shareOptionsDialog = this.dialog;
        switch (i) {
            case 0:
                shareOptionsDialog.onFirstAction.invoke();
                shareOptionsDialog.dismiss();
                return;
            case 1:
                shareOptionsDialog.onSecondAction.invoke();
                shareOptionsDialog.dismiss();
                return;
            // Any index other than 0 or 1 lands here, so index 2 and any larger value both run the
            // third action.
            default:
                shareOptionsDialog.onThirdAction.invoke();
                shareOptionsDialog.dismiss();
                return;
        }
    }
}
