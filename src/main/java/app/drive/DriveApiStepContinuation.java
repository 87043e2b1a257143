/*
 * Carries state for a suspended loadDriveType call; when resumed, invokeSuspend stores the value
 * and re-enters the owner's method, passing itself as the continuation.
 */
package app.drive;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ru.obtavia.domain.models.DriveType;

// Suspend state of DriveTypeRepository.loadDriveType.
public final class DriveApiStepContinuation extends ContinuationImpl {
    public final DriveTypeRepository owner;
    public Object result;
    public int label;
    public DriveType type;

    public DriveApiStepContinuation(DriveTypeRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit; the lower bits holding the resume point are kept.
        this.label |= Integer.MIN_VALUE;
        return owner.loadDriveType(this);
    }
}
