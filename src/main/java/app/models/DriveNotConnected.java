/*
 * Singleton error object. It has fixed equality, hash and string, and its serializer is built
 * lazily.
 */
package app.models;

@kotlinx.serialization.Serializable
public final class DriveNotConnected extends AppException {
    public static final DriveNotConnected INSTANCE = new DriveNotConnected();
    public static final Object lazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new app.callbacks.DefaultLambda(18));

    @Override
    public final boolean equals(Object obj) {
        // Every instance compares equal to every other, so the constant hash below is consistent
        // with equals.
        return this == obj ? true : obj instanceof DriveNotConnected;
    }

    @Override
    public final int hashCode() {
        return 71716508;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        // The lambda runs on the first access. PUBLICATION mode may run it on several racing
        // threads, but only one stored serializer is returned.
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) lazy).getValue();
    }

    @Override
    public final String toString() {
        return "DriveNotConnected";
    }
}
