/*
 * Keeps PointsRepository.save's saved value, item, index and BackupPayload between suspensions. On
 * resume it stores the result, sets the sign bit of state and calls save again with null as the
 * first argument and itself as the frame.
 */
package app.points2;

import app.backup.BackupPayload;

public final class ResumeSyncC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedValue;
    public Object savedItem;
    public int savedIndex;
    public BackupPayload store;
    public Object result;
    public int state;
    public final PointsRepository owner;

    public ResumeSyncC(PointsRepository pointsRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = pointsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.save(null, this);
    }
}
