package app.models;

@sj.g_2
public final class CredentialProviderException extends AppException {
    public static final CredentialProviderException INSTANCE = new CredentialProviderException();
    public static final Object lazy = sf.a_2.c(sf.i_2.PUBLICATION, new a0.z0_2(16));

    @Override
    public final boolean equals(Object obj) {
        // Every instance, not only INSTANCE, counts as equal, so the fixed hashCode keeps equals
        // and hashCode consistent.
        return this == obj ? true : obj instanceof CredentialProviderException;
    }

    @Override
    public final int hashCode() {
        return 1927072067;
    }

    public final sj.a_2 serializer() {
        return (sj.a_2) ((sf.h_2) lazy).getValue();
    }

    @Override
    public final String toString() {
        return "CredentialProviderException";
    }
}
