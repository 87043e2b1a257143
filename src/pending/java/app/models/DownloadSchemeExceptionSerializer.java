package app.models;

/**
 * Writes DownloadSchemeException as its single element 0, message.
 */
public final class DownloadSchemeExceptionSerializer implements wj.d0_2 {
    public static final DownloadSchemeExceptionSerializer INSTANCE = new DownloadSchemeExceptionSerializer();
    private static final uj.e_2 descriptor;

    static {
        wj.c1_2 classdescriptorbase = new wj.c1_2("ru.obtavia.domain.models.AppException.DownloadSchemeException", INSTANCE, 1);
        classdescriptorbase.j("message", false);
        descriptor = classdescriptorbase;
    }

    @Override
    public final sj.a_2[] childSerializers() {
        return new sj.a_2[]{wj.p1_2.a};
    }

    @Override
    public final Object deserialize(vj.c_2 decoder) {
        uj.e_2 descriptor = DownloadSchemeExceptionSerializer.descriptor;
        vj.a_2 compositeDecoder = decoder.a(descriptor);
        boolean more = true;
        String message = null;
        int variable = 0;
        while (more) {
            int decodeElementIndex = compositeDecoder.k(descriptor);
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex != 0) {
                org.threeten.bp.a_2.f(decodeElementIndex);
                return null;
            } else {
                message = compositeDecoder.g(descriptor, 0);
                // With one element, assigning 1 gives the same mask as OR-ing it in; a repeated
                // message overwrites the earlier one.
                variable = 1;
            }
        }
        compositeDecoder.c(descriptor);
        return new DownloadSchemeException(variable, message);
    }

    @Override
    public final uj.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(vj.d_2 encoder, Object value) {
        DownloadSchemeException exception = (DownloadSchemeException) value;
        // A null value throws NullPointerException here, before encoding starts.
        exception.getClass();
        uj.e_2 descriptor = DownloadSchemeExceptionSerializer.descriptor;
        vj.b_2 compositeEncoder = encoder.a(descriptor);
        String message = exception.message;
        ((rc.t1_2) compositeEncoder).W(descriptor, 0, message);
        compositeEncoder.c(descriptor);
    }
}
