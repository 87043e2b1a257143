package app.points2;

public final class ResumeSyncA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Object result;
    public final PointsRepository owner;

    public ResumeSyncA(PointsRepository pointsRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = pointsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, refresh treats this call as a resume of the saved frame.
        this.state |= Integer.MIN_VALUE;
        return PointsRepository.refresh(this.owner, this);
    }
}
