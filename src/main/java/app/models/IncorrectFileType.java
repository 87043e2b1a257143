/*
 * Singleton error value with no fields. Every IncorrectFileType equals every other, and its
 * serializer comes from a lazy holder whose initializer runs on the first call to serializer().
 */
package app.models;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class IncorrectFileType extends AppException {
    public static final IncorrectFileType INSTANCE = new IncorrectFileType();
    /**
     * PUBLICATION mode may run the initializer more than once under concurrent first access; only
     * one result is kept.
     */
    public static final Object lazySerializer$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new app.callbacks.DefaultLambda(19));

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof IncorrectFileType) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // A fixed constant matches equals, which treats all instances alike.
        return -1559774185;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) lazySerializer$delegate).getValue();
    }

    @Override
    public String toString() {
        return "IncorrectFileType";
    }
}
