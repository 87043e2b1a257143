/*
 * Keeps a SuspendMapper, state and result. On invokeSuspend it saves the argument, sets only the
 * sign bit of state (3 becomes -2147483645) and calls source.e with null and itself.
 */
package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceP extends yf.c_2 {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceP(SuspendMapper suspendMapper, wf.c_2 continuation) {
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
