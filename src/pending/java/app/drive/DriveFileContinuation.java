/*
 * Carries state for a suspended downloadTo call; invokeSuspend stores the resumed value and
 * re-enters owner.downloadTo with two null arguments and this continuation.
 */
package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

// Suspend state of YandexDiskStorage.downloadTo.
public final class DriveFileContinuation extends ContinuationImpl {
    public final YandexDiskStorage owner;
    public Object result;
    public int label;
    public File file;

    public DriveFileContinuation(YandexDiskStorage owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the resume point in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return owner.downloadTo(null, null, this);
    }
}
