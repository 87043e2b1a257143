/*
 * Carries state for a suspended resolveBackupVersion call, with one boolean field; invokeSuspend
 * records the resumed value and calls the static method with owner, false and this continuation.
 */
package app.drive.transfer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of BackupRepository.resolveBackupVersion.
public final class TransferContinuation extends ContinuationImpl {
    public final BackupRepository owner;
    public Object result;
    public int label;
    public boolean flag;

    public TransferContinuation(BackupRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes; the lower bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return BackupRepository.resolveBackupVersion(owner, false, this);
    }
}
