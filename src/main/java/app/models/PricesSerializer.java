/*
 * Converts Prices to and from two int elements, google and apple. Unlike the other serializers
 * here, both elements are optional. deserialize records which ones arrived and lets the Prices
 * mask constructor default the rest to 0. serialize omits zero values unless the encoder asks for
 * defaults, so a value written without its zeros still decodes to an equal Prices.
 */
package app.models;

public final class PricesSerializer implements kotlinx.serialization.internal.GeneratedSerializer<Prices> {
    public static final PricesSerializer INSTANCE = new PricesSerializer();
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor classdescriptorbase = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.Prices", INSTANCE, 2);
        // Passing true marks the element optional, so input may omit it without an error.
        classdescriptorbase.addElement("google", true);
        classdescriptorbase.addElement("apple", true);
        descriptor = classdescriptorbase;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Both elements use IntSerializer, matching the decodeIntElement and encodeIntElement
        // calls.
        kotlinx.serialization.internal.IntSerializer intSerializer = kotlinx.serialization.internal.IntSerializer.INSTANCE;
        return new kotlinx.serialization.KSerializer[]{intSerializer, intSerializer};
    }

    @Override
    public final Prices deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = PricesSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean more = true;
        int apple = 0;
        int google = 0;
        // Bits mark which elements were decoded: google 1, apple 2. Empty input leaves 0, and the
        // constructor then sets both fields to 0.
        int variable = 0;
        while (more) {
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            if (decodeElementIndex == -1) {
                // -1 means no elements remain and ends the loop.
                more = false;
            } else if (decodeElementIndex == 0) {
                google = compositeDecoder.decodeIntElement(descriptor, 0);
                variable |= 1;
            } else if (decodeElementIndex != 1) {
                // Any index other than 0 or 1 throws UnknownFieldException.
                throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
            } else {
                apple = compositeDecoder.decodeIntElement(descriptor, 1);
                variable |= 2;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // The mask, not the local defaults, decides which fields the constructor takes from the
        // input.
        return new Prices(variable, google, apple);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Prices value) {
        Prices prices = (Prices) value;
        // A null value throws NullPointerException here, before encoder.beginStructure is called.
        prices.getClass();
        int apple = prices.apple;
        int google = prices.google;
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = PricesSerializer.descriptor;
        // Both fields are read before the structure opens, so the encoder is touched only after
        // the null check above.
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Default values (0) are only written when the encoder asks for defaults
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || google != 0) {
            ((kotlinx.serialization.encoding.AbstractEncoder) compositeEncoder).encodeIntElement(descriptor, 0, google);
        }
        // For example, Prices(0, 5) with defaults off writes only apple. Decoding that gives mask
        // 2, google 0 and apple 5, which equals the original.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || apple != 0) {
            ((kotlinx.serialization.encoding.AbstractEncoder) compositeEncoder).encodeIntElement(descriptor, 1, apple);
        }
        compositeEncoder.endStructure(descriptor);
    }
}
