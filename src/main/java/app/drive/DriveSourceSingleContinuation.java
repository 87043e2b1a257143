/*
 * Carries state for a suspended getRoutes call; invokeSuspend stores the resumed value and
 * re-enters owner.getRoutes, passing this object as the continuation.
 */
package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of YandexDiskStorage.getRoutes.
public final class DriveSourceSingleContinuation extends ContinuationImpl {
    public final YandexDiskStorage owner;
    public Object result;
    public int label;
    public YandexDiskStorage source;

    public DriveSourceSingleContinuation(YandexDiskStorage owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the resume point in the lower bits is kept.
        this.label |= Integer.MIN_VALUE;
        return owner.getRoutes(this);
    }
}
