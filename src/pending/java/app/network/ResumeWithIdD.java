package app.network;

public final class ResumeWithIdD extends yf.c_2 {
    public Object result;
    public int label;
    public final ItemRepository owner;

    public ResumeWithIdD(ItemRepository itemRepository, yf.c_2 continuation) {
        super(continuation);
        this.owner = itemRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume. The argument is null because loadItems restores its state
        // from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadItems(null, this);
    }
}
