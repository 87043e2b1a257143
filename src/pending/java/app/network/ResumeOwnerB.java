package app.network;

public final class ResumeOwnerB extends yf.c_2 {
    public Object result;
    public int label;
    public final RemoteRepository owner;

    public ResumeOwnerB(RemoteRepository remoteRepository, yf.c_2 continuation) {
        super(continuation);
        this.owner = remoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells fetchResultWithDefault to reuse this frame and continue from label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchResultWithDefault(this);
    }
}
