/*
 * Carries state for a suspended awaitWithRetry call, with index, count and DriveFile fields;
 * invokeSuspend records the resumed value and calls the static PointsSyncRepository.awaitWithRetry
 * with owner, null and this continuation.
 */
package app.drive.transfer;

import app.models.DriveFile;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of PointsSyncRepository.awaitWithRetry.
public final class RequestTransferContinuation extends ContinuationImpl {
    public final PointsSyncRepository owner;
    public Object result;
    public int label;
    public int index;
    public int count;
    public DriveFile request;
    public RequestTransferContinuation(PointsSyncRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the resume point in the lower bits survives.
        this.label |= Integer.MIN_VALUE;
        return PointsSyncRepository.awaitWithRetry(owner, null, this);
    }
}
