/*
 * Flow collector that shows each emitted Marker2 in a text view: selector 0 writes the resolved
 * text to the binding's title, and any other value writes it to the subtitle. The text is resolved
 * with PaymentUtils.resolveText and the stored context, and emit returns Unit without suspending.
 */
package app.spay;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TextBinder implements FlowCollector {
    public final int selector;
    public final ViewHolder binding;
    public final Context context;

    public TextBinder(ViewHolder binding, Context context, int selector) {
        this.selector = selector;
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (selector) {
            case 0: {
                // The cast throws ClassCastException when the flow emits anything but a Marker2.
                Marker2 marker = (Marker2) value;
                binding.titleView.setText(PaymentUtils.resolveText(marker, context));
                return Unit.INSTANCE;
            }
            default: {
                Marker2 marker = (Marker2) value;
                binding.subtitleView.setText(PaymentUtils.resolveText(marker, context));
                return Unit.INSTANCE;
            }
        }
    }
}
