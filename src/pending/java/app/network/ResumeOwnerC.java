package app.network;

public final class ResumeOwnerC extends yf.c_2 {
    public Object result;
    public int label;
    public final RemoteRepository owner;

    public ResumeOwnerC(RemoteRepository remoteRepository, yf.c_2 continuation) {
        super(continuation);
        this.owner = remoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume. The key is null because fetchByKey restores its state from
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchByKey(null, this);
    }
}
