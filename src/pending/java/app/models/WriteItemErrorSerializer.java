package app.models;

/**
 * Writes WriteItemError as element 0 name and element 1 path; the indices must follow the
 * registration order.
 */
public final class WriteItemErrorSerializer implements wj.d0_2 {
    public static final WriteItemErrorSerializer INSTANCE = new WriteItemErrorSerializer();
    private static final uj.e_2 descriptor;

    static {
        wj.c1_2 classdescriptorbase = new wj.c1_2("ru.obtavia.domain.models.AppException.WriteItemError", INSTANCE, 2);
        classdescriptorbase.j("name", false);
        classdescriptorbase.j("path", false);
        descriptor = classdescriptorbase;
    }

    @Override
    public final sj.a_2[] childSerializers() {
        wj.p1_2 stringSerializer = wj.p1_2.a;
        return new sj.a_2[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(vj.c_2 decoder) {
        uj.e_2 descriptor = WriteItemErrorSerializer.descriptor;
        vj.a_2 compositeDecoder = decoder.a(descriptor);
        boolean more = true;
        String name = null;
        String path = null;
        int variable = 0;
        while (more) {
            // Elements may come in any order. Each one read sets its bit in variable (name 1, path
            // 2), and -1 ends the loop.
            int decodeElementIndex = compositeDecoder.k(descriptor);
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex == 0) {
                name = compositeDecoder.g(descriptor, 0);
                variable |= 1;
            } else if (decodeElementIndex != 1) {
                // Any index other than -1, 0 or 1 makes deserialize return null.
                org.threeten.bp.a_2.f(decodeElementIndex);
                return null;
            } else {
                path = compositeDecoder.g(descriptor, 1);
                variable |= 2;
            }
        }
        compositeDecoder.c(descriptor);
        return new WriteItemError(variable, name, path);
    }

    @Override
    public final uj.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(vj.d_2 encoder, Object value) {
        WriteItemError writeItemError = (WriteItemError) value;
        // A null value throws NullPointerException here, before the encoder is opened.
        writeItemError.getClass();
        uj.e_2 descriptor = WriteItemErrorSerializer.descriptor;
        vj.b_2 compositeEncoder = encoder.a(descriptor);
        String name = writeItemError.name;
        rc.t1_2 builder = (rc.t1_2) compositeEncoder;
        builder.W(descriptor, 0, name);
        builder.W(descriptor, 1, writeItemError.path);
        compositeEncoder.c(descriptor);
    }
}
