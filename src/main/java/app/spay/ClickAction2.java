/*
 * Click listener tied to a FraudCheckFragment. Mode 0 sends CONFIRM to the fragment's view model,
 * cast to FraudCheckViewModel, and any other mode sends CANCEL.
 */
package app.spay;

import android.view.View;

public final class ClickAction2 implements View.OnClickListener {
    public final int mode;
    public final FraudCheckFragment owner;

    public ClickAction2(FraudCheckFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((FraudCheckViewModel) owner.getViewModel()).onAction(ResultStateMarker.CONFIRM);
                break;
            default:
                ((FraudCheckViewModel) owner.getViewModel()).onAction(ResultStateMarker.CANCEL);
                break;
        }
    }
}
