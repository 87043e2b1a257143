/*
 * Converts DuplicateException to and from two string elements, name and duplicateName. The static
 * block builds the shared descriptor once, and getDescriptor and both conversion methods reuse it.
 * deserialize accepts the elements in any order the decoder gives, collects a presence mask, and
 * passes it with both values to the constructor. serialize writes name then duplicateName.
 */
package app.models;

public final class DuplicateSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final DuplicateSerializer INSTANCE = new DuplicateSerializer();
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        // The element count 2 must match the two addElement calls. Both elements are marked not
        // optional.
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor classdescriptorbase = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AppException.Duplicate", INSTANCE, 2);
        classdescriptorbase.addElement("name", false);
        classdescriptorbase.addElement("duplicateName", false);
        descriptor = classdescriptorbase;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // The same StringSerializer instance is listed for both elements, in index order.
        kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
        return new kotlinx.serialization.KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = DuplicateSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean more = true;
        String name = null;
        String duplicateName = null;
        // Bits mark which elements arrived: name 1, duplicateName 2. Input with both gives 3, and
        // input with only duplicateName gives 2.
        int variable = 0;
        while (more) {
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            // -1 means the decoder has no more elements, and it ends the loop.
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex != 0) {
                if (decodeElementIndex != 1) {
                    // Only indices 0 and 1 exist, so any other index throws UnknownFieldException.
                    throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
                }
                duplicateName = compositeDecoder.decodeStringElement(descriptor, 1);
                variable |= 2;
            } else {
                name = compositeDecoder.decodeStringElement(descriptor, 0);
                variable |= 1;
            }
        }
        // The structure must be closed before the result is built, matching beginStructure above.
        compositeDecoder.endStructure(descriptor);
        // An element that was never decoded is passed as null, with its bit clear in the mask that
        // goes alongside.
        return new DuplicateException(variable, name, duplicateName);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        DuplicateException duplicate = (DuplicateException) value;
        // A null value throws NullPointerException here, before beginStructure.
        duplicate.getClass();
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = DuplicateSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        String name = duplicate.name;
        // The cast requires an AbstractEncoder. A different encoder implementation would fail with
        // ClassCastException.
        kotlinx.serialization.encoding.AbstractEncoder builder = (kotlinx.serialization.encoding.AbstractEncoder) compositeEncoder;
        builder.encodeStringElement(descriptor, 0, name);
        builder.encodeStringElement(descriptor, 1, duplicate.duplicateName);
        compositeEncoder.endStructure(descriptor);
    }
}
