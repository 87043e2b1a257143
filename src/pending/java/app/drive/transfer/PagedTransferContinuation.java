/*
 * Carries state for a suspended pushBackup call, with cursor, offset, page index and page size
 * fields; invokeSuspend records the resumed value and calls the static
 * BackupRepository.pushBackup, passing owner as its first argument, then null, 0 and this
 * continuation.
 */
package app.drive.transfer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of BackupRepository.pushBackup.
public final class PagedTransferContinuation extends ContinuationImpl {
    public final BackupRepository owner;
    public Object result;
    public int label;
    public String cursor;
    public int offset;
    public int pageIndex;
    public int pageSize;

    public PagedTransferContinuation(BackupRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BackupRepository.pushBackup(owner, null, 0, this);
    }
}
