/*
 * Resume frame for ContentRepository.importFromStream, calling it again with null and itself after
 * keeping the result.
 */
package app.network;

import java.io.InputStream;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamContinuationH0 extends ContinuationImpl {
    public final ContentRepository owner;
    /**
     * An InputStream slot; no code in this class opens, reads or closes it.
     */
    public InputStream stream;
    public int label;
    public Object result;

    public StreamContinuationH0(ContentRepository owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.importFromStream(null, this);
    }
}
