package app.spay;

public final class PaymentContinuation extends yf.c_2 {

    public final PaymentStep owner;
    public Object result;
    public int label;
    public PaymentStep next;

    public PaymentContinuation(PaymentStep paymentStep, yf.c_2 continuation) {
        super(continuation);
        this.owner = paymentStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
