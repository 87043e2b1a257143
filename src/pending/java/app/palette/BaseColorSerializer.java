package app.palette;

import rc.t1_2;

import app.serial.c1_2;
import app.serial.d0_2;
import app.serial.l0_2;
import app.serial.v_2;

public final class BaseColorSerializer implements d0_2 {
    public static final BaseColorSerializer INSTANCE;
    private static final uj.e_2 descriptor;

    static {
        BaseColorSerializer baseColorSerializer = new BaseColorSerializer();
        INSTANCE = baseColorSerializer;
        // The declaration order fixes indices 0 to 4. deserialize, serialize and childSerializers
        // must all use the same indices.
        c1_2 classDescriptor = new c1_2("ru.obtavia.domain.models.palette.BaseColor", baseColorSerializer, 5);
        classDescriptor.j("rgb", false);
        classDescriptor.j("labL", false);
        classDescriptor.j("labA", false);
        classDescriptor.j("labB", false);
        classDescriptor.j("order", false);
        descriptor = classDescriptor;
    }

    @Override
    public final Object deserialize(vj.c_2 decoder) {
        uj.e_2 descriptor2 = getDescriptor();
        vj.a_2 input = decoder.a(descriptor2);
        int rgb = 0;
        // Each field read sets its own bit: rgb 1, labL 2, labA 4, labB 8, order 16. All five
        // together give 31.
        int seen = 0;
        int order = 0;
        double labL = 0.0d;
        double labA = 0.0d;
        double labB = 0.0d;
        boolean decoding = true;
        while (decoding) {
            int k = input.k(descriptor2);
            // -1 ends the object. Fields can arrive in any order because each one is placed by its
            // index.
            if (k == -1) {
                decoding = false;
            } else if (k == 0) {
                rgb = input.A(descriptor2, 0);
                seen |= 1;
            } else if (k == 1) {
                labL = input.r(descriptor2, 1);
                seen |= 2;
            } else if (k == 2) {
                labA = input.r(descriptor2, 2);
                seen |= 4;
            } else if (k == 3) {
                labB = input.r(descriptor2, 3);
                seen |= 8;
            } else if (k == 4) {
                order = input.A(descriptor2, 4);
                seen |= 16;
            } else {
                // An index outside 0 to 4 is passed to f, and decoding yields null.
                org.threeten.bp.a_2.f(k);
                return null;
            }
        }
        input.c(descriptor2);
        return new BaseColor(seen, rgb, labL, labA, labB, order);
    }

    @Override
    public final uj.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(vj.d_2 encoder, Object obj) {
        BaseColor baseColor = (BaseColor) obj;
        uj.e_2 descriptor2 = getDescriptor();
        vj.b_2 output = encoder.a(descriptor2);
        ((t1_2) output).T(0, baseColor.rgb, descriptor2);
        ((t1_2) output).P(descriptor2, 1, baseColor.labL);
        ((t1_2) output).P(descriptor2, 2, baseColor.labA);
        ((t1_2) output).P(descriptor2, 3, baseColor.labB);
        ((t1_2) output).T(4, baseColor.order, descriptor2);
        output.c(descriptor2);
    }

    @Override
    public final sj.a_2[] childSerializers() {
        // The order matches the descriptor: an int, three doubles, then an int.
        return new sj.a_2[]{l0_2.a, v_2.a, v_2.a, v_2.a, l0_2.a};
    }
}
