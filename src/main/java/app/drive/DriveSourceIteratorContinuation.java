/*
 * Carries state for a suspended removeRoutes call, including an Iterator and an int index;
 * invokeSuspend stores the resumed value and re-enters owner.removeRoutes with a null list and
 * this continuation.
 */
package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

// Suspend state of YandexDiskStorage.removeRoutes.
public final class DriveSourceIteratorContinuation extends ContinuationImpl {
    public final YandexDiskStorage owner;
    public Object result;
    public int label;
    public Iterator iterator;
    public int index;

    public DriveSourceIteratorContinuation(YandexDiskStorage owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes; the resume point stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return owner.removeRoutes(null, this);
    }
}
