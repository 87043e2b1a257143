/*
 * Keeps the suspension state of a suspending call on BindingDispatcher: it stores the value it
 * resumes with, marks its label, and calls owner.invokeSuspend again with itself so that call
 * carries on from its saved label.
 */
package app.binding;

public final class MapDataLoadContinuation extends yf.c_2
{
    public Object result;
    public final BindingDispatcher owner;
    public int label;

    public MapDataLoadContinuation(BindingDispatcher bindingDispatcher, wf.c_2 paramContinuation)
    {
        super(paramContinuation);
        owner = bindingDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object object) {

        // The value is stored before re-entry so the owner can read it on resuming.
        this.result = object;
        // Flags the continuation as resumed before re-entering the suspend function
        this.label |= -2147483648;
        Object result = owner.invokeSuspend(null, this);
        return result;
    }
}
