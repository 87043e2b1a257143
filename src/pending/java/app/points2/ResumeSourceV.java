/*
 * Records its invokeSuspend argument in result, sets only state's sign bit (2 becomes -2147483646)
 * and returns the SuspendMapper's e called with null and this object.
 */
package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceV extends yf.c_2 {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceV(SuspendMapper suspendMapper, wf.c_2 continuation) {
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
