package app.palette;

import rc.t1_2;

import app.serial.c1_2;
import app.serial.d0_2;
import app.serial.l0_2;
import app.serial.p1_2;
import app.serial.v_2;

public final class ReplacementColorSerializer implements d0_2 {
    public static final ReplacementColorSerializer INSTANCE;
    private static final uj.e_2 descriptor;

    static {
        ReplacementColorSerializer replacementColorSerializer = new ReplacementColorSerializer();
        INSTANCE = replacementColorSerializer;
        // Six fields with indices 0 to 5 in this order. serialize and childSerializers follow the
        // same order.
        c1_2 classDescriptor = new c1_2("ru.obtavia.domain.models.palette.ReplacementColor", replacementColorSerializer, 6);
        classDescriptor.j("paletteId", false);
        classDescriptor.j("baseRgb", false);
        classDescriptor.j("rgb", false);
        classDescriptor.j("labL", false);
        classDescriptor.j("labA", false);
        classDescriptor.j("labB", false);
        descriptor = classDescriptor;
    }

    @Override
    public final Object deserialize(vj.c_2 decoder) {
        uj.e_2 descriptor2 = getDescriptor();
        vj.a_2 input = decoder.a(descriptor2);
        boolean decoding = true;
        // Each field read sets its own bit: paletteId 1, baseRgb 2, rgb 4, labL 8, labA 16, labB
        // 32. A value of 63 means all six were read.
        int seen = 0;
        String paletteId = null;
        int baseRgb = 0;
        double labL = 0.0d;
        double labA = 0.0d;
        double labB = 0.0d;
        int rgb = 0;
        while (decoding) {
            int k = input.k(descriptor2);
            // -1 ends the object. Fields can arrive in any order because each one is placed by its
            // index.
            if (k == -1) {
                decoding = false;
            } else if (k == 0) {
                paletteId = input.g(descriptor2, 0);
                seen |= 1;
            } else if (k == 1) {
                baseRgb = input.A(descriptor2, 1);
                seen |= 2;
            } else if (k == 2) {
                rgb = input.A(descriptor2, 2);
                seen |= 4;
            } else if (k == 3) {
                labL = input.r(descriptor2, 3);
                seen |= 8;
            } else if (k == 4) {
                labA = input.r(descriptor2, 4);
                seen |= 16;
            } else if (k == 5) {
                labB = input.r(descriptor2, 5);
                seen |= 32;
            } else {
                // An index outside 0 to 5 is passed to f, and decoding yields null.
                org.threeten.bp.a_2.f(k);
                return null;
            }
        }
        input.c(descriptor2);
        // seen comes first, followed by the fields in index order, with baseRgb before rgb.
        return new ReplacementColor(seen, paletteId, baseRgb, rgb, labL, labA, labB);
    }

    @Override
    public final uj.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(vj.d_2 encoder, Object obj) {
        ReplacementColor replacementColor = (ReplacementColor) obj;
        uj.e_2 descriptor2 = getDescriptor();
        vj.b_2 output = encoder.a(descriptor2);
        ((t1_2) output).W(descriptor2, 0, replacementColor.paletteId);
        ((t1_2) output).T(1, replacementColor.baseRgb, descriptor2);
        ((t1_2) output).T(2, replacementColor.rgb, descriptor2);
        ((t1_2) output).P(descriptor2, 3, replacementColor.labL);
        ((t1_2) output).P(descriptor2, 4, replacementColor.labA);
        ((t1_2) output).P(descriptor2, 5, replacementColor.labB);
        output.c(descriptor2);
    }

    @Override
    public final sj.a_2[] childSerializers() {
        p1_2 stringSerializer = p1_2.a;
        // paletteId is a string, baseRgb and rgb are ints, and the three Lab parts are doubles.
        return new sj.a_2[]{stringSerializer, l0_2.a, l0_2.a, v_2.a, v_2.a, v_2.a};
    }
}
