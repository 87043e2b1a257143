package app.models;

/**
 * Writes Water as id, name, then schemes. The third child serializer is the int one, matching the
 * A and T calls for schemes.
 */
public final class WaterSerializer implements wj.d0_2 {
    public static final WaterSerializer INSTANCE = new WaterSerializer();
    private static final uj.e_2 descriptor;

    static {
        wj.c1_2 classdescriptorbase = new wj.c1_2("ru.obtavia.domain.models.Water", INSTANCE, 3);
        classdescriptorbase.j("id", false);
        classdescriptorbase.j("name", false);
        classdescriptorbase.j("schemes", false);
        descriptor = classdescriptorbase;
    }

    @Override
    public final sj.a_2[] childSerializers() {
        wj.p1_2 stringSerializer = wj.p1_2.a;
        return new sj.a_2[]{stringSerializer, stringSerializer, wj.l0_2.a};
    }

    @Override
    public final Object deserialize(vj.c_2 decoder) {
        uj.e_2 descriptor = WaterSerializer.descriptor;
        vj.a_2 compositeDecoder = decoder.a(descriptor);
        boolean more = true;
        String id = null;
        String name = null;
        // schemes stays 0 and its bit 4 stays clear if the element never arrives.
        int schemes = 0;
        int variable = 0;
        while (more) {
            int decodeElementIndex = compositeDecoder.k(descriptor);
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex != 0) {
                if (decodeElementIndex != 1) {
                    if (decodeElementIndex != 2) {
                        // Any index outside 0 to 2, other than -1, makes deserialize return null.
                        org.threeten.bp.a_2.f(decodeElementIndex);
                        return null;
                    }
                    schemes = compositeDecoder.A(descriptor, 2);
                    variable |= 4;
                } else {
                    name = compositeDecoder.g(descriptor, 1);
                    variable |= 2;
                }
            } else {
                id = compositeDecoder.g(descriptor, 0);
                variable |= 1;
            }
        }
        compositeDecoder.c(descriptor);
        // Note the argument order: the mask comes second and schemes comes before name.
        return new Water(id, variable, schemes, name);
    }

    @Override
    public final uj.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(vj.d_2 encoder, Object value) {
        Water water = (Water) value;
        water.getClass();
        uj.e_2 descriptor = WaterSerializer.descriptor;
        vj.b_2 compositeEncoder = encoder.a(descriptor);
        String id = water.id;
        rc.t1_2 builder = (rc.t1_2) compositeEncoder;
        builder.W(descriptor, 0, id);
        builder.W(descriptor, 1, water.name);
        builder.T(2, water.schemes, descriptor);
        compositeEncoder.c(descriptor);
    }
}
