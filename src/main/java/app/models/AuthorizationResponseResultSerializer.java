/*
 * Converts AuthorizationResponseResult to and from three string elements: id, access_token and
 * refresh_token. Both directions use the single descriptor built once in the static block, which
 * getDescriptor also returns. deserialize reads elements in whatever order the decoder reports
 * them and records which ones arrived in a bitmask. serialize writes all three in index order.
 */
package app.models;

public final class AuthorizationResponseResultSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
    public static final AuthorizationResponseResultSerializer INSTANCE = new AuthorizationResponseResultSerializer();
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        // The count 3 must equal the number of addElement calls, because decodeElementIndex yields
        // indices 0 to 2 from this descriptor. Passing false marks each element as not optional.
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor classdescriptorbase = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.AuthorizationResponseResult", INSTANCE, 3);
        classdescriptorbase.addElement("id", false);
        classdescriptorbase.addElement("access_token", false);
        classdescriptorbase.addElement("refresh_token", false);
        descriptor = classdescriptorbase;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // One shared StringSerializer serves all three elements, matching the decodeStringElement
        // and encodeStringElement calls below.
        kotlinx.serialization.internal.StringSerializer stringSerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
        return new kotlinx.serialization.KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = AuthorizationResponseResultSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean more = true;
        String id = null;
        String accessToken = null;
        String refreshToken = null;
        // Each decoded element sets one bit: id 1, access_token 2, refresh_token 4. For example,
        // input holding only id and refresh_token ends with 1 | 4 = 5.
        int variable = 0;
        while (more) {
            int decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor);
            // -1 is the decoder's signal that no more elements remain, and it is the only way out
            // of the loop.
            if (decodeElementIndex == -1) {
                more = false;
            } else if (decodeElementIndex != 0) {
                if (decodeElementIndex != 1) {
                    if (decodeElementIndex != 2) {
                        // Only indices 0, 1 and 2 are handled, so any other index aborts decoding
                        // with an exception.
                        throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
                    }
                    refreshToken = compositeDecoder.decodeStringElement(descriptor, 2);
                    variable |= 4;
                } else {
                    accessToken = compositeDecoder.decodeStringElement(descriptor, 1);
                    variable |= 2;
                }
            } else {
                id = compositeDecoder.decodeStringElement(descriptor, 0);
                variable |= 1;
            }
        }
        // endStructure must follow the loop so the decoder can close the structure it opened with
        // beginStructure.
        compositeDecoder.endStructure(descriptor);
        // The mask goes to the constructor together with the values. An element that never arrived
        // is passed as its initial null, with its bit clear.
        return new AuthorizationResponseResult(id, variable, accessToken, refreshToken);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        AuthorizationResponseResult result = (AuthorizationResponseResult) value;
        // With a null value, getClass throws NullPointerException here, before beginStructure is
        // called.
        result.getClass();
        kotlinx.serialization.descriptors.SerialDescriptor descriptor = AuthorizationResponseResultSerializer.descriptor;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        String id = result.id;
        // The cast assumes the composite encoder is an AbstractEncoder. Any other implementation
        // would throw ClassCastException at this point.
        kotlinx.serialization.encoding.AbstractEncoder builder = (kotlinx.serialization.encoding.AbstractEncoder) compositeEncoder;
        builder.encodeStringElement(descriptor, 0, id);
        builder.encodeStringElement(descriptor, 1, result.accessToken);
        builder.encodeStringElement(descriptor, 2, result.refreshToken);
        compositeEncoder.endStructure(descriptor);
    }
}
