/*
 * Saved state for a suspended ColorMapper.mapColors call, with a list slot for the owner to use.
 * On resume it stores the result, sets label's top bit, and calls mapColors again with itself.
 */
package app.network;

import java.util.List;

public final class ResumeWithListA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public List list;
    public final ColorMapper owner;

    public ResumeWithListA(ColorMapper colorMapper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = colorMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.mapColors(null, this);
    }
}
