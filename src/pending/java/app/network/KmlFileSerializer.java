package app.network;

/**
 * Serializer for KmlFile, which has one required string element, name, at index 0.
 */
public final class KmlFileSerializer implements wj.d0_2 {
    public static final KmlFileSerializer INSTANCE;
    private static final uj.e_2 descriptor;

    static {
        KmlFileSerializer kmlFileSerializer = new KmlFileSerializer();
        INSTANCE = kmlFileSerializer;
        wj.c1_2 classDescriptor = new wj.c1_2("ru.obtavia.data.repositories.FileRepositoryImpl.KmlFile", kmlFileSerializer, 1);
        classDescriptor.j("name", false);
        descriptor = classDescriptor;
    }

    @Override
    public final sj.a_2[] childSerializers() {
        return new sj.a_2[]{wj.p1_2.a};
    }

    @Override
    public final Object deserialize(vj.c_2 decoder) {
        uj.e_2 serialDescriptor = descriptor;
        vj.a_2 beginStructure = decoder.a(serialDescriptor);
        String str = null;
        int i = 0;
        boolean decoding = true;
        while (decoding) {
            // An index of -1 ends the structure, and index 0 is name.
            int decodeElementIndex = beginStructure.k(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else {
                // Any other index stops decoding and returns null without ending the structure.
                if (decodeElementIndex != 0) {
                    org.threeten.bp.a_2.f(decodeElementIndex);
                    return null;
                }
                str = beginStructure.g(serialDescriptor, 0);
                // This records that name was read. It stays 0 when the input carries no name.
                i = 1;
            }
        }
        beginStructure.c(serialDescriptor);
        return new KmlFile(i, str);
    }

    @Override
    public final uj.e_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(vj.d_2 encoder, Object obj) {
        KmlFile kmlFile = (KmlFile) obj;
        uj.e_2 serialDescriptor = descriptor;
        vj.b_2 beginStructure = encoder.a(serialDescriptor);
        ((rc.t1_2) beginStructure).W(serialDescriptor, 0, kmlFile.name);
        beginStructure.c(serialDescriptor);
    }
}
