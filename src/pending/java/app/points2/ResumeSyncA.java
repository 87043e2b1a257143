/*
 * Resume object for PointsRepository.refresh. invokeSuspend saves its argument, sets the sign bit
 * of state and calls the static refresh with the owner and itself.
 */
package app.points2;

public final class ResumeSyncA extends yf.c_2 {
    public int state;
    public Object result;
    public final PointsRepository owner;

    public ResumeSyncA(PointsRepository pointsRepository, yf.c_2 continuation) {
        super(continuation);
        this.owner = pointsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return PointsRepository.refresh(this.owner, this);
    }
}
