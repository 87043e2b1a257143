/*
 * Keeps a BindingDispatcher, an int state and a result. invokeSuspend stores its argument, sets
 * the sign bit of state (1 becomes -2147483647) and returns source.e with null and itself.
 */
package app.points2;

import app.binding.BindingDispatcher;

public final class ResumeSourceL0 extends yf.c_2 {
    public int state;
    public Object result;
    public final BindingDispatcher source;

    public ResumeSourceL0(BindingDispatcher bindingDispatcher, wf.c_2 continuation) {
        super(continuation);
        this.source = bindingDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.source.e(null, this);
    }
}
