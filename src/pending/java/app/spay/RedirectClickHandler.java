package app.spay;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import spay.sdk.RedirectActivity;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector for a redirect activity. Its mode, set at construction, decides how each emitted
 * value is handled, and every branch returns Unit without suspending.
 */
public final class RedirectClickHandler implements FlowCollector {

    public final int mode;
    public final RedirectActivity activity;

    public RedirectClickHandler(RedirectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        switch (mode) {
            case 0:
                {
                    String message = (String) value;
                    // In mode 0 the value is a message string, and duration 0 is
                    // Toast.LENGTH_SHORT.
                    Toast.makeText(this.activity.getBaseContext(), message, 0).show();
                    return Unit.INSTANCE;
                }
            // Modes 1 and 2 consume the emitted Event with a RedirectEventHandler built with 0 or
            // 1 respectively.
            case 1:
                ((Event) value).consume(new RedirectEventHandler(this.activity, 0));
                return Unit.INSTANCE;
            case 2:
                ((Event) value).consume(new RedirectEventHandler(this.activity, 1));
                return Unit.INSTANCE;
            default:
                // Any other mode expects a Boolean and finishes the redirect only for true; false
                // does nothing.
                if ((Boolean) value) {
                    RedirectActivity.finishRedirect(this.activity);
                }
                return Unit.INSTANCE;
        }
    }
}
