/*
 * Singleton error value with no fields. Any two IncorrectFormatItem references are equal, and the
 * serializer is produced by a lazy holder on the first call to serializer().
 */
package app.models;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class IncorrectFormatItem extends AppException {
    public static final IncorrectFormatItem INSTANCE = new IncorrectFormatItem();
    /**
     * In PUBLICATION mode, concurrent first calls may each run the initializer, but one shared
     * result is kept.
     */
    public static final Object lazySerializer$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new app.callbacks.DefaultLambda(20));

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof IncorrectFormatItem) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // A constant hash code is required here because equals makes all instances equal.
        return -1510758229;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) lazySerializer$delegate).getValue();
    }

    @Override
    public String toString() {
        return "IncorrectFormatItem";
    }
}
