package app.network;

public final class ResumeWithSettings extends yf.c_2 {
    public Object result;
    public int label;
    public final ApiRepository owner;

    public ResumeWithSettings(ApiRepository apiRepository, yf.c_2 continuation) {
        super(continuation);
        this.owner = apiRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume. The null, zero and false arguments are fine because
        // uploadImage restores its state from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadImage(null, null, 0, null, null, false, this);
    }
}
