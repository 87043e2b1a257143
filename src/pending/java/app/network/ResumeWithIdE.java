package app.network;

public final class ResumeWithIdE extends yf.c_2 {
    public Object result;
    public int label;
    public final ItemRepository owner;

    public ResumeWithIdE(ItemRepository itemRepository, yf.c_2 continuation) {
        super(continuation);
        this.owner = itemRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume. The argument is null because refreshItems restores its
        // state from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshItems(null, this);
    }
}
