/*
 * Resume frame for ContentRepository.exportBackup, re-entered with a null argument and itself once
 * the result is stored.
 */
package app.network;

import java.io.File;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportContinuationK0 extends ContinuationImpl {
    public final ContentRepository owner;
    /**
     * Six File slots named after the exported JSON lists, plus name; nothing in this class writes
     * them.
     */
    public File folders, points, regionPoints, regions, trackPoints, tracks;
    public String name;
    public int label;
    public Object result;

    public ExportContinuationK0(ContentRepository owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.exportBackup(null, this);
    }
}
