package app.spay;

public final class OrderContinuation extends yf.c_2 {

    public final Composer owner;
    public Object result;
    public int label;

    public OrderContinuation(Composer composer, yf.c_2 continuation) {
        super(continuation);
        this.owner = composer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, null, null, this);
    }
}
