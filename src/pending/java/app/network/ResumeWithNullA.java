package app.network;

public final class ResumeWithNullA extends yf.c_2 {
    public Object result;
    public int label;
    public final BearerApiService owner;

    public ResumeWithNullA(BearerApiService bearerApiService, yf.c_2 continuation) {
        super(continuation);
        this.owner = bearerApiService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume. The argument is null because requestWithToken restores its
        // state from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestWithToken(null, this);
    }
}
