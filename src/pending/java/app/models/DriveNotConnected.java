package app.models;

@sj.g_2
public final class DriveNotConnected extends AppException {
    public static final DriveNotConnected INSTANCE = new DriveNotConnected();
    public static final Object lazy = sf.a_2.c(sf.i_2.PUBLICATION, new a0.z0_2(18));

    @Override
    public final boolean equals(Object obj) {
        // All instances compare equal, so hashCode returns one constant to stay consistent with
        // equals.
        return this == obj ? true : obj instanceof DriveNotConnected;
    }

    @Override
    public final int hashCode() {
        return 71716508;
    }

    public final sj.a_2 serializer() {
        return (sj.a_2) ((sf.h_2) lazy).getValue();
    }

    @Override
    public final String toString() {
        return "DriveNotConnected";
    }
}
