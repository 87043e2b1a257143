/*
 * Resume frame for ContentRepository.writeExportFiles; on resumption it calls that method with
 * null, 0 and itself.
 */
package app.network;

import app.backup.BackupPayload;
import java.io.File;
import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportFilesContinuation extends ContinuationImpl {
    public final ContentRepository owner;
    public File file;
    /**
     * index, like items, file and source, is a plain slot that this class neither reads nor
     * writes.
     */
    public int index, label;
    public Object result;
    public ArrayList items;
    public BackupPayload source;

    public ExportFilesContinuation(ContentRepository owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.writeExportFiles(null, 0, this);
    }
}
