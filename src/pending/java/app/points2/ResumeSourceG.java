/*
 * Holds a SuspendMapper, state and result. On invokeSuspend it saves the argument, sets the sign
 * bit of state (2 becomes -2147483646) and returns source.e(null, this).
 */
package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceG extends yf.c_2 {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceG(SuspendMapper suspendMapper, wf.c_2 continuation) {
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
