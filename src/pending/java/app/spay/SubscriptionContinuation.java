package app.spay;

public final class SubscriptionContinuation extends yf.c_2 {

    public final SubscriptionStep owner;
    public Object result;
    public int label;
    public SubscriptionStep next;

    public SubscriptionContinuation(SubscriptionStep subscriptionStep, yf.c_2 continuation) {
        super(continuation);
        this.owner = subscriptionStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
