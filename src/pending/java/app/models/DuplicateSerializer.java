package app.models;

/**
 * Writes DuplicateException as element 0 name and element 1 duplicateName, following the
 * registration order.
 */
public final class DuplicateSerializer implements wj.d0_2 {
    public static final DuplicateSerializer INSTANCE = new DuplicateSerializer();
    private static final uj.e_2 descriptor;

    static {
        wj.c1_2 classdescriptorbase = new wj.c1_2("ru.obtavia.domain.models.AppException.Duplicate", INSTANCE, 2);
        classdescriptorbase.j("name", false);
        classdescriptorbase.j("duplicateName", false);
        descriptor = classdescriptorbase;
    }

    @Override
    public final sj.a_2[] childSerializers() {
        wj.p1_2 stringSerializer = wj.p1_2.a;
        return new sj.a_2[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(vj.c_2 decoder) {
        uj.e_2 descriptor = DuplicateSerializer.descriptor;
        vj.a_2 compositeDecoder = decoder.a(descriptor);
        boolean more = true;
        String name = null;
        String duplicateName = null;
        int variable = 0;
        while (more) {
            // Elements may arrive in any order. Bit 1 marks name and bit 2 duplicateName, and -1
            // ends the loop.
            int decodeElementIndex = compositeDecoder.k(descriptor);
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex != 0) {
                if (decodeElementIndex != 1) {
                    // Any index other than -1, 0 or 1 makes deserialize return null.
                    org.threeten.bp.a_2.f(decodeElementIndex);
                    return null;
                }
                duplicateName = compositeDecoder.g(descriptor, 1);
                variable |= 2;
            } else {
                name = compositeDecoder.g(descriptor, 0);
                variable |= 1;
            }
        }
        compositeDecoder.c(descriptor);
        return new DuplicateException(variable, name, duplicateName);
    }

    @Override
    public final uj.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(vj.d_2 encoder, Object value) {
        DuplicateException duplicate = (DuplicateException) value;
        // A null value throws NullPointerException here, before encoding.
        duplicate.getClass();
        uj.e_2 descriptor = DuplicateSerializer.descriptor;
        vj.b_2 compositeEncoder = encoder.a(descriptor);
        String name = duplicate.name;
        rc.t1_2 builder = (rc.t1_2) compositeEncoder;
        builder.W(descriptor, 0, name);
        builder.W(descriptor, 1, duplicate.duplicateName);
        compositeEncoder.c(descriptor);
    }
}
