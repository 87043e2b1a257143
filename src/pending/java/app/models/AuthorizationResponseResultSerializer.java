package app.models;

/**
 * Writes AuthorizationResponseResult as id, access_token and refresh_token, all strings. Wire
 * names use underscores while the fields are camel case.
 */
public final class AuthorizationResponseResultSerializer implements wj.d0_2 {
    public static final AuthorizationResponseResultSerializer INSTANCE = new AuthorizationResponseResultSerializer();
    private static final uj.e_2 descriptor;

    static {
        wj.c1_2 classdescriptorbase = new wj.c1_2("ru.obtavia.domain.models.AuthorizationResponseResult", INSTANCE, 3);
        classdescriptorbase.j("id", false);
        classdescriptorbase.j("access_token", false);
        classdescriptorbase.j("refresh_token", false);
        descriptor = classdescriptorbase;
    }

    @Override
    public final sj.a_2[] childSerializers() {
        wj.p1_2 stringSerializer = wj.p1_2.a;
        return new sj.a_2[]{stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(vj.c_2 decoder) {
        uj.e_2 descriptor = AuthorizationResponseResultSerializer.descriptor;
        vj.a_2 compositeDecoder = decoder.a(descriptor);
        boolean more = true;
        String id = null;
        String accessToken = null;
        String refreshToken = null;
        int variable = 0;
        while (more) {
            // Elements may arrive in any order. Bits 1, 2 and 4 mark id, access_token and
            // refresh_token as read, so all three give a mask of 7.
            int decodeElementIndex = compositeDecoder.k(descriptor);
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex != 0) {
                if (decodeElementIndex != 1) {
                    if (decodeElementIndex != 2) {
                        // Any index other than -1, 0, 1 or 2 makes deserialize return null.
                        org.threeten.bp.a_2.f(decodeElementIndex);
                        return null;
                    }
                    refreshToken = compositeDecoder.g(descriptor, 2);
                    variable |= 4;
                } else {
                    accessToken = compositeDecoder.g(descriptor, 1);
                    variable |= 2;
                }
            } else {
                id = compositeDecoder.g(descriptor, 0);
                variable |= 1;
            }
        }
        compositeDecoder.c(descriptor);
        // Constructor order is id, mask, then the two tokens.
        return new AuthorizationResponseResult(id, variable, accessToken, refreshToken);
    }

    @Override
    public final uj.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(vj.d_2 encoder, Object value) {
        AuthorizationResponseResult result = (AuthorizationResponseResult) value;
        // A null value throws NullPointerException here.
        result.getClass();
        uj.e_2 descriptor = AuthorizationResponseResultSerializer.descriptor;
        vj.b_2 compositeEncoder = encoder.a(descriptor);
        String id = result.id;
        rc.t1_2 builder = (rc.t1_2) compositeEncoder;
        builder.W(descriptor, 0, id);
        builder.W(descriptor, 1, result.accessToken);
        builder.W(descriptor, 2, result.refreshToken);
        compositeEncoder.c(descriptor);
    }
}
