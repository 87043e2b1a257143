/*
 * Carries state for a suspended updateRoute call, holding a source storage and a DriveFile;
 * invokeSuspend stores the resumed value and re-enters owner.updateRoute with a null file and this
 * continuation.
 */
package app.drive;

import app.models.DriveFile;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of YandexDiskStorage.updateRoute.
public final class DriveSourceRequestContinuation extends ContinuationImpl {
    public final YandexDiskStorage owner;
    public Object result;
    public int label;
    public YandexDiskStorage source;
    public DriveFile request;

    public DriveSourceRequestContinuation(YandexDiskStorage owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the lower bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return owner.updateRoute(null, this);
    }
}
