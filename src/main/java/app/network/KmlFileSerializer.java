/*
 * Serializes and deserializes a KmlFile as a structure with one required string element, "name",
 * at index 0. A single instance and its descriptor are built once in the static block. serialize
 * writes the name between beginStructure and endStructure. deserialize reads elements until the
 * decoder reports the end, then builds KmlFile from a seen-mask and the value it read.
 */
package app.network;

public final class KmlFileSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final KmlFileSerializer INSTANCE;
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        KmlFileSerializer kmlFileSerializer = new KmlFileSerializer();
        INSTANCE = kmlFileSerializer;
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor classDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("ru.obtavia.data.repositories.FileRepositoryImpl.KmlFile", kmlFileSerializer, 1);
        // false marks the element as not optional, so the descriptor treats name as required.
        classDescriptor.addElement("name", false);
        descriptor = classDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        String str = null;
        int i = 0;
        boolean decoding = true;
        while (decoding) {
            // -1 means the decoder has no more elements; any index other than 0 is rejected below
            // as unknown.
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else {
                if (decodeElementIndex != 0) {
                    throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
                }
                str = beginStructure.decodeStringElement(serialDescriptor, 0);
                // i is a bit mask of the elements read: {"name":"a.kml"} gives str "a.kml" and i
                // 1, while an empty structure leaves str null and i 0, and both go to the KmlFile
                // constructor.
                i = 1;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        return new KmlFile(i, str);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        KmlFile kmlFile = (KmlFile) obj;
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        ((kotlinx.serialization.encoding.AbstractEncoder) beginStructure).encodeStringElement(serialDescriptor, 0, kmlFile.name);
        beginStructure.endStructure(serialDescriptor);
    }
}
