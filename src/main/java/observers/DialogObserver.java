package observers;

import android.app.Dialog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a dialog to a lifecycle: when the lifecycle is destroyed the dialog is dismissed, so it does
 * not outlive its screen. kind tells which caller made it (5: DeletionDialog).
 */
public final class DialogObserver implements DefaultLifecycleObserver {
    public final Dialog dialog;
    public final int kind;

    public DialogObserver(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
