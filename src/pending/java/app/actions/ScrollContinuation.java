package app.actions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.gestures.ScrollableState;

public final class ScrollContinuation extends ContinuationImpl {
    public int label;
    public ScrollableState scrollState;
    public Object result;
    public Function1 callback;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is kept on this object before re-entering scrollInternal with it.
        this.result = obj;
        // Sets the sign bit of label before re-entry. The other bits are kept.
        this.label |= Integer.MIN_VALUE;
        return BooleanDefaults.scrollInternal(null, 0L, null, this);
    }

    public ScrollContinuation(Continuation continuation2) {
        super(continuation2);
    }
}
