package app.models;

/**
 * Writes and reads User as element 0 login and element 1 image; these indices must match the
 * registration order below.
 */
public final class UserSerializer implements wj.d0_2 {
    public static final UserSerializer INSTANCE = new UserSerializer();
    private static final uj.e_2 descriptor;

    static {
        wj.c1_2 classdescriptorbase = new wj.c1_2("ru.obtavia.domain.models.User", INSTANCE, 2);
        classdescriptorbase.j("login", false);
        classdescriptorbase.j("image", false);
        descriptor = classdescriptorbase;
    }

    @Override
    public final sj.a_2[] childSerializers() {
        wj.p1_2 stringSerializer = wj.p1_2.a;
        // "image" is nullable
        return new sj.a_2[]{stringSerializer, mm.d_2.t(stringSerializer)};
    }

    @Override
    public final Object deserialize(vj.c_2 decoder) {
        uj.e_2 descriptor = UserSerializer.descriptor;
        vj.a_2 compositeDecoder = decoder.a(descriptor);
        boolean more = true;
        String login = null;
        String image = null;
        int variable = 0;
        while (more) {
            // Elements may arrive in any order. -1 ends the loop, and a repeated index overwrites
            // the earlier value.
            int decodeElementIndex = compositeDecoder.k(descriptor);
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex == 0) {
                login = compositeDecoder.g(descriptor, 0);
                variable |= 1;
            } else if (decodeElementIndex != 1) {
                // Any index other than -1, 0 or 1 makes deserialize return null.
                org.threeten.bp.a_2.f(decodeElementIndex);
                return null;
            } else {
                image = (String) compositeDecoder.w(descriptor, 1, wj.p1_2.a, image);
                variable |= 2;
            }
        }
        compositeDecoder.c(descriptor);
        return new User(variable, login, image);
    }

    @Override
    public final uj.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(vj.d_2 encoder, Object value) {
        User user = (User) value;
        // Throws NullPointerException here on a null value, before anything is encoded.
        user.getClass();
        uj.e_2 descriptor = UserSerializer.descriptor;
        vj.b_2 compositeEncoder = encoder.a(descriptor);
        String login = user.login;
        rc.t1_2 builder = (rc.t1_2) compositeEncoder;
        builder.W(descriptor, 0, login);
        builder.l(descriptor, 1, wj.p1_2.a, user.image);
        compositeEncoder.c(descriptor);
    }
}
