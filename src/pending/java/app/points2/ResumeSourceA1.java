/*
 * Holds a SuspendMapper, state and result. invokeSuspend saves its argument, ORs Integer.MIN_VALUE
 * into state (0 becomes -2147483648) and returns source.e with null and itself.
 */
package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceA1 extends yf.c_2 {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceA1(SuspendMapper suspendMapper, wf.c_2 continuation) {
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
