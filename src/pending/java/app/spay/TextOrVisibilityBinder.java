/*
 * Flow collector that pushes each value into the owner fragment's phone-number binding, with mode
 * choosing the target. Mode 0 treats each value as a Boolean and hides the visibility view when it
 * is true. Any other mode sets each value as the text of the text view.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.viewbinding.ViewBinding;
import kotlinx.coroutines.flow.FlowCollector;

public final class TextOrVisibilityBinder implements FlowCollector {
    public final int mode;

    public final PhoneNumberFragment owner;

    public TextOrVisibilityBinder(PhoneNumberFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so true hides the view but keeps its
                // space in the layout.
                int visibility = !((Boolean) value).booleanValue() ? 0 : 4;
                ViewBinding binding = this.owner.binding;
                // Collecting while the binding is null throws instead of skipping the value; the
                // text branch below behaves the same.
                if (binding == null) {
                    throw ViewBindingNotReadyException.INSTANCE;
                }
                ((PhoneNumberBinding) binding).visibilityView.setVisibility(visibility);
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) value;
                ViewBinding binding = this.owner.binding;
                if (binding == null) {
                    throw ViewBindingNotReadyException.INSTANCE;
                }
                ((PhoneNumberBinding) binding).textView.setText(text);
                return Unit.INSTANCE;
            }
        }
    }
}
