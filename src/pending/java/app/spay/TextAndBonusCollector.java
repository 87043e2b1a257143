/*
 * Flow collector that writes emitted values into a bonus header binding: with kind 0 strings go to
 * the title view, with any other kind numbers set the bonus count.
 */
package app.spay;

import android.view.View;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TextAndBonusCollector implements FlowCollector {
    public final int kind;
    public final BonusHeaderBinding binding;

    public TextAndBonusCollector(BonusHeaderBinding headerBinding, int kind) {
        this.kind = kind;
        this.binding = headerBinding;
    }

    @Override // pipeline.ValueCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                BonusHeaderBinding headerBinding = this.binding;
                headerBinding.titleView.setText(str);
                View titleView = headerBinding.titleView;
                // The text is set either way, but the title is hidden (GONE, 8) when
                // nullIfMinusOne gives null or an empty string and shown (VISIBLE, 0) otherwise.
                String nullIfMinusOne = PaymentUtils.nullIfMinusOne(str);
                titleView.setVisibility((nullIfMinusOne == null || nullIfMinusOne.length() == 0) ? 8 : 0);
                return Unit.INSTANCE;
            default:
                // Any Number is accepted and narrowed to int, so a Long beyond int range wraps.
                int intValue = ((Number) obj).intValue();
                this.binding.bonusView.setBonusCount(intValue);
                return Unit.INSTANCE;
        }
    }
}
