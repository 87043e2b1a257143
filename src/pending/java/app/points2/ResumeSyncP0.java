/*
 * Keeps a WaitingState owner, state and result. invokeSuspend stores its argument, sets only
 * state's sign bit and returns owner.a with null and itself.
 */
package app.points2;

public final class ResumeSyncP0 extends yf.c_2 {
    public final WaitingState owner;
    public int state;
    public Object result;

    public ResumeSyncP0(WaitingState waitingState, yf.c_2 continuation) {
        super(continuation);
        this.owner = waitingState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
