package app.binding;

public final class MapDataLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public Object result;
    public final BindingDispatcher owner;
    public int label;

    public MapDataLoadContinuation(BindingDispatcher bindingDispatcher, kotlin.coroutines.Continuation paramContinuation)
    {
        super(paramContinuation);
        owner = bindingDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object object) {

        // The resumed value is kept on this object, because owner.invokeSuspend is re-entered with
        // null and only this continuation.
        this.result = object;
        // Flags the continuation as resumed before re-entering the suspend function
        this.label |= -2147483648;
        Object result = owner.invokeSuspend(null, this);
        return result;
    }
}
