/*
 * Flow collector that acts on a ToggleTarget according to variant. Variants 0 and 1 unbox each
 * Boolean and enable or disable the primary or secondary control. Any other variant treats each
 * item as an Event and hands it a handler built from the target. Every branch returns Unit without
 * suspending.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ToggleEnabler implements FlowCollector {

    public final int variant;

    public final ToggleTarget target;

    public ToggleEnabler(ToggleTarget target, int i) {
        this.variant = i;
        this.target = target;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                // The cast expects Boolean items; any other type throws ClassCastException.
                boolean enabled = (Boolean) obj;
                this.target.primaryControl.setEnabled(enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                boolean enabled = (Boolean) obj;
                this.target.secondaryControl.setEnabled(enabled);
                return Unit.INSTANCE;
            }
            default:
                ((Event) obj).handle(new androidx.fragment.app.s(this.target, 8));
                return Unit.INSTANCE;
        }
    }
}
