/*
 * Stores the value passed to invokeSuspend in result, sets only state's sign bit and hands null
 * and itself to the SuspendMapper's e, returning its result.
 */
package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceG0 extends yf.c_2 {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceG0(SuspendMapper suspendMapper, wf.c_2 continuation) {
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
