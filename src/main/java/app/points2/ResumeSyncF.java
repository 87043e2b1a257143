/*
 * Resume frame for FolderRepository.lookupFolder. Setting only the sign bit keeps the lower bits
 * of state, so 1 becomes -2147483647 before lookupFolder(null, this) runs.
 */
package app.points2;

public final class ResumeSyncF extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int state;
    public Object result;
    public final FolderRepository owner;

    public ResumeSyncF(FolderRepository folderRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = folderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.lookupFolder(null, this);
    }
}
