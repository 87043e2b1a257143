/*
 * Saved state for a suspended ItemRepository.refreshItems call: on resume it stores the result,
 * sets label's top bit while keeping its low bits, and calls refreshItems again with itself.
 */
package app.network;

public final class ResumeWithIdE extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ItemRepository owner;

    public ResumeWithIdE(ItemRepository itemRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = itemRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshItems(null, this);
    }
}
