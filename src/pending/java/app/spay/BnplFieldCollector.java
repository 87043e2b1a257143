/*
 * Flow collector that writes each emitted value into one view of a BNPL binding, chosen by the
 * kind fixed at construction. Kind 0 takes a Boolean for the switch, kind 1 takes a payment plan
 * response for the header, and any other kind formats an amount with its currency. A value of the
 * wrong type throws ClassCastException. emit never suspends and always returns Unit.
 */
package app.spay;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import ru.obtavia.R;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.GraphBnpl;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class BnplFieldCollector implements FlowCollector {
    public final BnplViewBinding binding;
    public final int kind;


    public BnplFieldCollector(BnplViewBinding bnplViewBinding, int kind) {
        this.kind = kind;
        this.binding = bnplViewBinding;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Unboxing a null value here throws NullPointerException.
                boolean bool = (Boolean) obj;
                this.binding.bnplSwitch.setChecked(bool);
                return Unit.INSTANCE;
            case 1:
                String str;
                PaymentPlanBnplResponseBody paymentPlanBnplResponseBody = (PaymentPlanBnplResponseBody) obj;
                TextView textView = this.binding.headerText;
                GraphBnpl graphBnpl3 = paymentPlanBnplResponseBody.getGraphBnpl();
                // A missing graph and a missing header both end as an empty header, so the view
                // never receives null text.
                if (graphBnpl3 != null) {
                    str = graphBnpl3.getHeader();
                } else {
                    str = null;
                }
                if (str == null) {
                    str = "";
                }
                textView.setText(str);
                return Unit.INSTANCE;
            default:
                AmountWithCurrency amountData = (AmountWithCurrency) obj;
                AppCompatTextView amountView = this.binding.amountText;
                Context context = amountView.getContext();
                // The currency pattern gets two arguments: the formatted amount first, then the
                // currency code, or an empty string when that code is null.
                Object[] formatArgs = new Object[2];
                formatArgs[0] = PaymentUtils.formatAmount(amountData.amount);
                String str2 = amountData.currency;
                formatArgs[1] = str2 != null ? str2 : "";
                amountView.setText(context.getString(R.string.spay_currency_pattern, formatArgs));
                return Unit.INSTANCE;
        }
    }
}
