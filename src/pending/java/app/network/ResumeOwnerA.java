package app.network;

/**
 * Setting the sign bit marks this frame as resumed, so fetchResult continues from label.
 */
public final class ResumeOwnerA extends yf.c_2 {
    public Object result;
    public int label;
    public final RemoteRepository owner;

    public ResumeOwnerA(RemoteRepository remoteRepository, yf.c_2 continuation) {
        super(continuation);
        this.owner = remoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells fetchResult to reuse this frame and continue from label instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchResult(this);
    }
}
