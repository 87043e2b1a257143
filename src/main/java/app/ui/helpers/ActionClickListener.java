/*
 * Adapts a Kotlin no-argument function into a dialog button listener, so a dialog button can run a
 * callback.
 */
package app.ui.helpers;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final Function0 onClick;

    /**
     * classId is stored but does not change the outcome.
     */
    public ActionClickListener(int i, Function0 function0) {
        this.classId = i;
        this.onClick = function0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both branches invoke onClick, so any button, with any classId, runs the same callback.
        switch (this.classId) {
            case 0:
                this.onClick.invoke();
                return;
            default:
                this.onClick.invoke();
                return;
        }
    }
}
