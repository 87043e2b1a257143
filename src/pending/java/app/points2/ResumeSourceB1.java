/*
 * Stores the value given to invokeSuspend, sets state's sign bit while keeping its lower bits,
 * then returns what the SuspendMapper's e gives for null and this object.
 */
package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceB1 extends yf.c_2 {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceB1(SuspendMapper suspendMapper, wf.c_2 continuation) {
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
