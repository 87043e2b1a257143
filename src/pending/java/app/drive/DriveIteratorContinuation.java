/*
 * Carries state for a suspended DriveStorage.removeRoutes call, with Iterator and index fields;
 * invokeSuspend saves the resumed value and re-enters removeRoutes with a null list and this
 * continuation.
 */
package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

// Suspend state of DriveStorage.removeRoutes.
public final class DriveIteratorContinuation extends ContinuationImpl {
    public final DriveStorage owner;
    public Object result;
    public int label;
    public Iterator iterator;
    public int index;

    public DriveIteratorContinuation(DriveStorage owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes; the lower bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return owner.removeRoutes(null, this);
    }
}
