/*
 * Click listener whose kind field picks which message kind to send to the owning agreement
 * fragment's view model, which is cast to PayWithPartsViewModel.
 */
package app.spay;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final AgreementFragment owner;
    public final int kind;

    public ClickHandler(AgreementFragment agreementFragment, int i) {
        this.kind = i;
        this.owner = agreementFragment;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 sends notice; every other value, negatives included, falls to default and sends
        // info.
        switch (this.kind) {
            case 0:
                ((PayWithPartsViewModel) this.owner.getViewModel()).handleAction(MessageKind.notice);
                break;
            default:
                ((PayWithPartsViewModel) this.owner.getViewModel()).handleAction(MessageKind.info);
                break;
        }
    }
}
