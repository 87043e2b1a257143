package app.spay;

import android.content.DialogInterface;

import ru.evtatia.sdk.kassa.payments.ui.swipe.SwipeItemHelper;

/**
 * Cancel listener whose mode is fixed at construction. Mode 0 treats the owner as a
 * SpayBottomSheetDialog and dispatches ApiClient.INSTANCE through its view model's event channel.
 * Any other mode casts the owner to i0_2, force-cancels its swipe helper, and then makes a
 * follow-up call.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    /**
     * The owner's runtime type must match the mode, or the cast in onCancel throws
     * ClassCastException.
     */
    public final androidx.fragment.app.l0_2 owner;

    public DialogCancelListener(androidx.fragment.app.l0_2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (mode) {
            case 0:
                {
                    PaymentScope eventChannel =
                            ((PaymentViewModel2) ((SpayBottomSheetDialog) this.owner).getViewModel()).eventChannel;
                    ((PaymentReducer) eventChannel).dispatch(ApiClient.INSTANCE);
                    return;
                }
            default:
                {
                    // forceCancel runs on the swipe helper before the follow-up call below.
                    ru.evtatia.sdk.kassa.payments.paymentOptionList.i0_2 fragment =
                            (ru.evtatia.sdk.kassa.payments.paymentOptionList.i0_2) this.owner;
                    ((SwipeItemHelper) fragment.l.getValue()).forceCancel();
                    ru.evtatia.sdk.march.j value = (ru.evtatia.sdk.march.j) fragment.e.getValue();
                    value.e.r(ru.evtatia.sdk.kassa.payments.paymentOptionList.z0_2.a);
                    return;
                }
        }
    }
}
