package app.models;

public final class PricesSerializer implements wj.d0_2 {
    public static final PricesSerializer INSTANCE = new PricesSerializer();
    private static final uj.e_2 descriptor;

    static {
        // Both names are registered with true, unlike the other serializers here; Prices fills
        // each absent one with 0.
        wj.c1_2 classdescriptorbase = new wj.c1_2("ru.obtavia.domain.models.Prices", INSTANCE, 2);
        classdescriptorbase.j("google", true);
        classdescriptorbase.j("apple", true);
        descriptor = classdescriptorbase;
    }

    @Override
    public final sj.a_2[] childSerializers() {
        wj.l0_2 intSerializer = wj.l0_2.a;
        return new sj.a_2[]{intSerializer, intSerializer};
    }

    @Override
    public final Object deserialize(vj.c_2 decoder) {
        uj.e_2 descriptor = PricesSerializer.descriptor;
        vj.a_2 compositeDecoder = decoder.a(descriptor);
        boolean more = true;
        // Both default to 0 and keep a clear bit when missing from the input.
        int apple = 0;
        int google = 0;
        int variable = 0;
        while (more) {
            int decodeElementIndex = compositeDecoder.k(descriptor);
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex == 0) {
                google = compositeDecoder.A(descriptor, 0);
                variable |= 1;
            } else if (decodeElementIndex != 1) {
                org.threeten.bp.a_2.f(decodeElementIndex);
                return null;
            } else {
                apple = compositeDecoder.A(descriptor, 1);
                variable |= 2;
            }
        }
        compositeDecoder.c(descriptor);
        return new Prices(variable, google, apple);
    }

    @Override
    public final uj.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(vj.d_2 encoder, Object value) {
        Prices prices = (Prices) value;
        // A null value throws NullPointerException here, before encoder.a is called.
        prices.getClass();
        int apple = prices.apple;
        int google = prices.google;
        uj.e_2 descriptor = PricesSerializer.descriptor;
        vj.b_2 compositeEncoder = encoder.a(descriptor);
        // Default values (0) are only written when the encoder asks for defaults
        if (compositeEncoder.k(descriptor) || google != 0) {
            ((rc.t1_2) compositeEncoder).T(0, google, descriptor);
        }
        // Checked per field: google 0 with apple 5 writes only apple, and decoding then restores
        // google as 0.
        if (compositeEncoder.k(descriptor) || apple != 0) {
            ((rc.t1_2) compositeEncoder).T(1, apple, descriptor);
        }
        compositeEncoder.c(descriptor);
    }
}
