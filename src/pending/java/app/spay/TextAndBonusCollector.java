package app.spay;

import android.view.View;

import pipeline.ValueCollector;
import runtime.VoidResult;
import suspending.CoroutineCallback;

/**
 * Kind 0 expects a String title; any other kind expects a Number bonus count.
 */
public final class TextAndBonusCollector implements ValueCollector {
    public final int kind;
    public final BonusHeaderBinding binding;

    public TextAndBonusCollector(BonusHeaderBinding headerBinding, int kind) {
        this.kind = kind;
        this.binding = headerBinding;
    }

    @Override // pipeline.ValueCollector
    public final Object emit(Object obj, CoroutineCallback continuation) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                BonusHeaderBinding headerBinding = this.binding;
                headerBinding.titleView.setText(str);
                View titleView = headerBinding.titleView;
                String nullIfMinusOne = PaymentUtils.nullIfMinusOne(str);
                // The title is hidden (GONE) when nullIfMinusOne gives null or empty, otherwise
                // shown. The text is set either way.
                titleView.setVisibility((nullIfMinusOne == null || nullIfMinusOne.length() == 0) ? 8 : 0);
                return VoidResult.INSTANCE;
            default:
                int intValue = ((Number) obj).intValue();
                this.binding.bonusView.setBonusCount(intValue);
                return VoidResult.INSTANCE;
        }
    }
}
