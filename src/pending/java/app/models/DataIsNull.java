package app.models;

@sj.g_2
public final class DataIsNull extends AppException {
    public static final DataIsNull INSTANCE = new DataIsNull();
    public static final Object lazy = sf.a_2.c(sf.i_2.PUBLICATION, new a0.z0_2(17));

    @Override
    public final boolean equals(Object obj) {
        // Every instance, including ones other than INSTANCE, is equal, so hashCode is a constant.
        return this == obj ? true : obj instanceof DataIsNull;
    }

    @Override
    public final int hashCode() {
        return 340176671;
    }

    public final sj.a_2 serializer() {
        return (sj.a_2) ((sf.h_2) lazy).getValue();
    }

    @Override
    public final String toString() {
        return "DataIsNull";
    }
}
