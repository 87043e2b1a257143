package app.models;

@kotlinx.serialization.Serializable
public final class DataIsNull extends AppException {
    public static final DataIsNull INSTANCE = new DataIsNull();
    public static final Object lazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new a0.z0_2(17));

    @Override
    public final boolean equals(Object obj) {
        // Every instance, including ones other than INSTANCE, is equal, so hashCode is a constant.
        return this == obj ? true : obj instanceof DataIsNull;
    }

    @Override
    public final int hashCode() {
        return 340176671;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) lazy).getValue();
    }

    @Override
    public final String toString() {
        return "DataIsNull";
    }
}
