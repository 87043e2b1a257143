/*
 * Keeps a SuspendMapper, an int state and a result. invokeSuspend stores its argument, sets only
 * the sign bit of state and returns source.e(null, this).
 */
package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceA0 extends yf.c_2 {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceA0(SuspendMapper suspendMapper, wf.c_2 continuation) {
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
