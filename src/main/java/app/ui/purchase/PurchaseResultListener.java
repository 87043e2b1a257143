/*
 * Handles two activity results of the purchase screen, chosen by kind. Kind 0 receives the payment
 * SDK's tokenization result; any other kind receives the invoice confirmation result. On success,
 * work passes to the view model as a PurchaseTokenized coroutine or a payment status check. A
 * cancel or error shows a toast and clears the fragment's processing flag.
 */
package app.ui.purchase;

import android.content.Intent;

import app.actions2.PurchaseTokenized;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import app.ui.helpers.ViewUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment;
import ru.evtatia.sdk.kassa.payments.Checkout;
import ru.evtatia.sdk.kassa.payments.TokenizationResult;

public final class PurchaseResultListener implements ActivityResultCallback {
    public final int kind;
    public final PurchaseFragment fragment;

    public PurchaseResultListener(PurchaseFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (kind) {
            case 0: {
                ActivityResult billingResult = (ActivityResult) obj;
                billingResult.getClass();
                int resultCode = billingResult.getResultCode();
                PurchaseFragment fragment = this.fragment;
                // -1 is Activity.RESULT_OK; every other code, cancel included, is treated as a
                // cancelled purchase.
                if (resultCode == -1) {
                    Intent data = billingResult.getData();
                    // A success without data returns silently and leaves the processing flag as it
                    // was.
                    if (data == null) {
                        return;
                    }
                    PurchaseViewModel viewModel = fragment.getViewModel();
                    TokenizationResult result = Checkout.createTokenizationResult(data);
                    viewModel.getClass();
                    result.getClass();
                    // The coroutine runs in the view model's scope, so it follows the view model's
                    // lifetime rather than the fragment's.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseTokenized(viewModel, result));
                } else {
                    String purchaseFragment = fragment.getString(R.string.purchase_cancel);
                    purchaseFragment.getClass();
                    ViewUtils.showToast(fragment, purchaseFragment);
                    fragment.setProcessing(false);
                }
                break;
            }
            default: {
                ActivityResult result2 = (ActivityResult) obj;
                result2.getClass();
                int resultCode2 = result2.getResultCode();
                PurchaseFragment fragment2 = fragment;
                // Codes: -1 (RESULT_OK) checks payment status and keeps processing on; 0
                // (RESULT_CANCELED) shows the cancel toast; 1 shows the error toast; any other
                // code does nothing, including leaving the processing flag unchanged.
                if (resultCode2 != -1) {
                    if (resultCode2 != 0) {
                        if (resultCode2 == 1) {
                            String purchaseFragment = fragment2.getString(R.string.dialog_invoice_confirmation_error);
                            purchaseFragment.getClass();
                            ViewUtils.showToast(fragment2, purchaseFragment);
                            fragment2.setProcessing(false);
                        }
                    } else {
                        String purchaseFragment = fragment2.getString(R.string.dialog_invoice_confirmation_cancel);
                        purchaseFragment.getClass();
                        ViewUtils.showToast(fragment2, purchaseFragment);
                        fragment2.setProcessing(false);
                    }
                } else fragment2.getViewModel().checkPaymentStatus();
                break;
            }
        }
    }
}
