package app.points2;

public final class ResumeSyncG1 extends yf.c_2 {
    public int state;
    public Object result;
    public final TrackSource owner;

    public ResumeSyncG1(TrackSource trackSource, yf.c_2 continuation) {
        super(continuation);
        this.owner = trackSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here marks the call to getRoutes as a resume.
        this.state |= Integer.MIN_VALUE;
        return this.owner.getRoutes(null, this);
    }
}
