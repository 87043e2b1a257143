/*
 * Supplies each thread's first value for a ThreadLocal, picked by kind: the supplier's result, a
 * new two-char array, or an empty IdentityHashMap. ThreadLocal calls initialValue on a thread's
 * first get, so each thread gets its own instance; the supplier is read only for kind 0.
 */
package app.html;

import java.util.IdentityHashMap;
import java.util.function.Supplier;

public final class ThreadLocalInit extends ThreadLocal {

    // 0: value from the supplier, 1: a two-char buffer, otherwise: an identity map
    public final int kind;

    public final Supplier supplier;

    public ThreadLocalInit(Supplier supplier, int i) {
        this.kind = i;
        this.supplier = supplier;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return this.supplier.get();
            case 1:
                return new char[2];
            default:
                return new IdentityHashMap();
        }
    }
}
