/*
 * Holds a SuspendMapper, state and result. On invokeSuspend it stores the argument, sets the sign
 * bit of state and hands null and itself to source.e.
 */
package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceS0 extends yf.c_2 {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceS0(SuspendMapper suspendMapper, wf.c_2 continuation) {
        super(continuation);
        this.source = suspendMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.source.e(null, this);
    }
}
