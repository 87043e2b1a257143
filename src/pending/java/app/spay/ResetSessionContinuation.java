/*
 * Coroutine continuation for SpayHelper.processUntilHandled, holding an iterator and a
 * RedirectActivity between suspensions along with the last result and resume label. When resumed,
 * invokeSuspend stores the result, sets the sign bit of resumeLabel and calls processUntilHandled
 * again with this object.
 */
package app.spay;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import spay.sdk.RedirectActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetSessionContinuation extends ContinuationImpl {
    public Iterator iterator;

    public RedirectActivity redirectActivity;

    public Object result;

    public int resumeLabel;

    public final SpayHelper owner;

    public ResetSessionContinuation(SpayHelper spayHelper, Continuation continuation) {
        super(continuation);
        this.owner = spayHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; label 2, for example, becomes Integer.MIN_VALUE + 2, so the
        // low bits still carry the step number.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.processUntilHandled(null, null, this);
    }
}
