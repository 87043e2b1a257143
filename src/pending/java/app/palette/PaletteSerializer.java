package app.palette;

import rc.t1_2;

import app.serial.c1_2;
import app.serial.d0_2;
import app.serial.p1_2;

public final class PaletteSerializer implements d0_2 {
    public static final PaletteSerializer INSTANCE;
    private static final uj.e_2 descriptor;

    static {
        PaletteSerializer paletteSerializer = new PaletteSerializer();
        INSTANCE = paletteSerializer;
        // Indices 0 to 3 are id, name, isSystem and isFree. The other methods use the same
        // indices.
        c1_2 classDescriptor = new c1_2("ru.obtavia.domain.models.palette.Palette", paletteSerializer, 4);
        classDescriptor.j("id", false);
        classDescriptor.j("name", false);
        classDescriptor.j("isSystem", false);
        classDescriptor.j("isFree", false);
        descriptor = classDescriptor;
    }

    @Override
    public final Object deserialize(vj.c_2 decoder) {
        uj.e_2 descriptor2 = getDescriptor();
        vj.a_2 input = decoder.a(descriptor2);
        boolean decoding = true;
        boolean isSystem = false;
        String id = null;
        String name = null;
        // Each field read sets its own bit: id 1, name 2, isSystem 4, isFree 8. A value of 15
        // means all four were read.
        int seen = 0;
        boolean isFree = false;
        while (decoding) {
            // -1 ends the object. Fields can arrive in any order because each one is placed by its
            // index.
            int k = input.k(descriptor2);
            if (k == -1) {
                decoding = false;
            } else if (k == 0) {
                id = input.g(descriptor2, 0);
                seen |= 1;
            } else if (k == 1) {
                name = input.g(descriptor2, 1);
                seen |= 2;
            } else if (k == 2) {
                isSystem = input.f(descriptor2, 2);
                seen |= 4;
            } else if (k == 3) {
                isFree = input.f(descriptor2, 3);
                seen |= 8;
            } else {
                // An index outside 0 to 3 is passed to f, and decoding yields null.
                org.threeten.bp.a_2.f(k);
                return null;
            }
        }
        input.c(descriptor2);
        // In this argument order, seen comes between isSystem and isFree.
        return new Palette(id, name, isSystem, seen, isFree);
    }

    @Override
    public final uj.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(vj.d_2 encoder, Object obj) {
        Palette palette = (Palette) obj;
        uj.e_2 descriptor2 = getDescriptor();
        vj.b_2 output = encoder.a(descriptor2);
        ((t1_2) output).W(descriptor2, 0, palette.paletteId);
        ((t1_2) output).W(descriptor2, 1, palette.name);
        ((t1_2) output).O(descriptor2, 2, palette.isSystem);
        ((t1_2) output).O(descriptor2, 3, palette.isFree);
        output.c(descriptor2);
    }

    @Override
    public final sj.a_2[] childSerializers() {
        p1_2 stringSerializer = p1_2.a;
        return new sj.a_2[]{stringSerializer, stringSerializer, wj.g_2.a, wj.g_2.a};
    }
}
