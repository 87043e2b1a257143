/*
 * Routes a click on a delete-account dialog button to one of three actions chosen by kind, and
 * each action first reports the new step to the dialog's stepListener.
 */
package app.ui.dialog;

import android.view.View;

import scheme.steps.SchemeStep;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteAccountDialog dialog;

    public DialogClickListener(DeleteAccountDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 cancels, 1 advances to step two, and any other value confirms, so an unexpected kind
        // acts as confirm.
        switch (this.kind) {
            case 0:
                DeleteAccountDialog dlg = this.dialog;
                dlg.stepListener.invoke(SchemeStep.STEP_0);
                dlg.dismiss();
                break;
            case 1:
                DeleteAccountDialog dlg2 = this.dialog;
                dlg2.stepListener.invoke(SchemeStep.STEP_2);
                dlg2.showStepTwo();
                break;
            default:
                DeleteAccountDialog dlg3 = this.dialog;
                dlg3.stepListener.invoke(SchemeStep.STEP_0);
                // onConfirm runs before dismiss, while the dialog is still showing.
                dlg3.onConfirm.invoke();
                dlg3.dismiss();
                break;
        }
    }
}
