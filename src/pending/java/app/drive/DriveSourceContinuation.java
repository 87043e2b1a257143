/*
 * Carries state for a suspended deleteFile call, holding a source storage; invokeSuspend stores
 * the resumed value and re-enters owner.deleteFile with a null argument and this continuation.
 */
package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of YandexDiskStorage.deleteFile.
public final class DriveSourceContinuation extends ContinuationImpl {
    public final YandexDiskStorage owner;
    public Object result;
    public int label;
    public YandexDiskStorage source;

    public DriveSourceContinuation(YandexDiskStorage owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the resume point is kept.
        this.label |= Integer.MIN_VALUE;
        return owner.deleteFile(null, this);
    }
}
