/*
 * Holds a SuspendMapper with state and result. invokeSuspend records the value it gets, sets
 * state's sign bit and returns the mapper's e called with null and this object.
 */
package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceN extends yf.c_2 {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceN(SuspendMapper suspendMapper, wf.c_2 continuation) {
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
