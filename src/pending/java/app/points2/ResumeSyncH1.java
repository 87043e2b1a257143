/*
 * Resume object for TrackSource.getAreas. invokeSuspend records its argument, ORs
 * Integer.MIN_VALUE into state and calls getAreas(null, this).
 */
package app.points2;

public final class ResumeSyncH1 extends yf.c_2 {
    public int state;
    public Object result;
    public final TrackSource owner;

    public ResumeSyncH1(TrackSource trackSource, yf.c_2 continuation) {
        super(continuation);
        this.owner = trackSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getAreas(null, this);
    }
}
