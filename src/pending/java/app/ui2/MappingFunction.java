/*
 * One-argument function whose kind selects how the wrapped transform is applied. Kind 0 divides a
 * nanosecond number by one million with truncation before passing it, so 1999999 becomes 1. Kind 1
 * returns the string form of the transform's result for a Payload. Any other kind wraps an
 * ItemSource in a new ItemEntry with the next id.
 */
package app.ui2;

import app.data.Payload;
import app.registry.IdGenerator;
import app.registry.ItemEntry;
import app.registry.ItemSource;
import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function1 {
    public final Function1 transform;
    public final int kind;

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                long nanos = ((Number) value).longValue();
                // nanoseconds to milliseconds
                return transform.invoke(nanos / 1000000L);
            }
            case 1: {
                Payload payload = (Payload) value;
                return transform.invoke(payload).toString();
            }
            default: {
                ItemSource source = (ItemSource) value;
                long id;
                // Reading and incrementing the shared counter under IdGenerator.lock keeps ids
                // distinct among threads that also take that lock.
                synchronized (IdGenerator.lock) {
                    id = IdGenerator.nextId;
                    IdGenerator.nextId = 1L + id;
                }
                return new ItemEntry(id, source, transform);
            }
        }
    }


    public MappingFunction(Function1 transform, int kind) {
        this.kind = kind;
        this.transform = transform;
    }

}
