package app.spay;

import app.async.impl.ContinuationImpl;

/**
 * Stores the value it is resumed with, then re-enters owner.emit with null and itself.
 */
public final class ContinuationE extends ContinuationImpl {
    public int flags;
    public Object result;
    public final app.check.MappingCollector owner;

    public ContinuationE(app.check.MappingCollector mappingCollector, app.async.Continuation2 continuation2) {
        super(continuation2);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
