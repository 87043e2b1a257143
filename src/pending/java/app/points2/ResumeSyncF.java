package app.points2;

public final class ResumeSyncF extends yf.c_2 {
    public int state;
    public Object result;
    public final FolderRepository owner;

    public ResumeSyncF(FolderRepository folderRepository, yf.c_2 continuation) {
        super(continuation);
        this.owner = folderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes lookupFolder treat the call as a resume, not a new lookup.
        this.state |= Integer.MIN_VALUE;
        return this.owner.lookupFolder(null, this);
    }
}
