/*
 * Flow collector that pushes text into an OTP screen binding. Mode 0 collects optional error
 * descriptions and drives the error label and the OTP cells. Any other mode writes each resolved
 * description into the description label.
 */
package app.spay;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

import spay.sdk.view.otpTextView.SpayOtpTextView;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class OtpTextBinder implements FlowCollector {
    public final int mode;
    public final OtpBinding binding;
    public final Context context;

    public OtpTextBinder(OtpBinding otpBinding, Context context, int i) {
        this.mode = i;
        this.binding = otpBinding;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                Marker2 marker2 = (Marker2) obj;
                OtpBinding otpBinding = this.binding;
                TextView textView = otpBinding.errorText;
                int i = 0;
                // Visibility 4 is INVISIBLE, so the hidden error label keeps its space and the
                // layout does not shift. A null error also clears the label's text.
                textView.setVisibility(marker2 == null ? 4 : 0);
                textView.setText(marker2 != null ? PaymentUtils.resolveText(marker2, this.context) : null);
                if (marker2 != null) {
                    SpayOtpTextView spayOtpTextView = otpBinding.otpView;
                    // A null error leaves hasError as it was. A non-null one sets it before the
                    // cells are redrawn, so each render sees the flag, and setViewState(-1)
                    // follows each render.
                    spayOtpTextView.hasError = true;
                    ArrayList cells = spayOtpTextView.cells;
                    // Clear every OTP cell and redraw it with the error flag.
                    if (cells != null) {
                        int size = cells.size();
                        for (; i < size; i++) {
                            OtpCellView.render((OtpCellView) cells.get(i), "", false, spayOtpTextView.hasError, false, 10);
                            ((OtpCellView) cells.get(i)).setViewState(-1);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                this.binding.descriptionText.setText(PaymentUtils.resolveText((Marker2) obj, this.context));
                return Unit.INSTANCE;
        }
    }
}
