/*
 * Keeps a SuspendMapper with state and result. invokeSuspend records its argument, flags state by
 * ORing in Integer.MIN_VALUE and calls source.e(null, this).
 */
package app.points2;

import app.spay.SuspendMapper;

public final class ResumeSourceC1 extends yf.c_2 {
    public int state;
    public Object result;
    public final SuspendMapper source;

    public ResumeSourceC1(SuspendMapper suspendMapper, wf.c_2 continuation) {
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
