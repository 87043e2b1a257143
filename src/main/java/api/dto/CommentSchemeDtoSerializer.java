/*
 * Converts CommentSchemeDto to and from kotlinx.serialization encoders as a record of six
 * elements: id, a nested User, createdAt, rating, text and image. The static block fixes the
 * element names and their indices, and childSerializers, deserialize and serialize all use those
 * indices. Decoding gathers each element the decoder reports, marks it in a bit mask, and passes
 * the mask and the values to the CommentSchemeDto constructor. Encoding writes all six elements in
 * index order and hands the user element to UserSerializer.
 */
package api.dto;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.models.User;
import app.models.UserSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;

public final class CommentSchemeDtoSerializer implements GeneratedSerializer {

    /**
     * The shared instance, which the static block also gives to the descriptor as its owning
     * serializer.
     */
    public static final CommentSchemeDtoSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Entries follow element order. Only text and image (indices 4 and 5) are nullable. The
        // int rating at index 3 uses IntSerializer.INSTANCE, as rating does in
        // CommentMyDtoSerializer.
        KSerializer[] propertyDescriptorArray = new KSerializer[]{StringSerializer.INSTANCE, UserSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        return propertyDescriptorArray;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // bit mask of the elements that were read
        int presentMask = 0;
        // rating is an int, so it starts at 0. A missing rating reaches the constructor as 0, with
        // bit 0x8 clear.
        int rating = 0;
        String id = null;
        User user = null;
        String createdAt = null;
        String text = null;
        String image = null;
        boolean reading = true;
        while (reading) {
            // The decoder reports indices in its own order and returns -1 at the end of the
            // structure.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                default: {
                    // Any index outside 0..5 other than -1 throws UnknownFieldException instead of
                    // returning a CommentSchemeDto.
                    throw new UnknownFieldException(index);
                }
                case 5: {
                    image = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, image);
                    // Each element sets bit 1 << index: id 0x1, user 0x2, createdAt 0x4, rating
                    // 0x8, text 0x10, image 0x20. A complete read gives 0x3F (63). A read without
                    // image gives 0x1F (31).
                    presentMask |= 0x20;
                    continue;
                }
                case 4: {
                    // A text element that is present but null still sets 0x10, so the mask records
                    // presence separately from the value.
                    text = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, text);
                    presentMask |= 0x10;
                    continue;
                }
                case 3: {
                    rating = compositeDecoder.decodeIntElement(serialDescriptor, 3);
                    presentMask |= 8;
                    continue;
                }
                case 2: {
                    createdAt = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                    presentMask |= 4;
                    continue;
                }
                case 1: {
                    // The nested User is decoded by UserSerializer inside this structure. The
                    // current user value is passed as the previous value if the element repeats.
                    user = (User) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, UserSerializer.INSTANCE, user);
                    presentMask |= 2;
                    continue;
                }
                case 0: {
                    id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    presentMask |= 1;
                    continue;
                }
                // The value -1 falls through to the assignment after the switch and stops the
                // loop.
                case -1:
            }
            reading = false;
        }
        // Reached only after -1. An unknown index throws before the structure is ended.
        compositeDecoder.endStructure(serialDescriptor);
        // Arguments are the mask, then the values in index order. Unread elements arrive as null,
        // or as 0 for rating.
        return new CommentSchemeDto(presentMask, id, user, createdAt, rating, text, image);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CommentSchemeDto commentSchemeDto = (CommentSchemeDto) value;
        // Throws NullPointerException for a null value before beginStructure is called.
        commentSchemeDto.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeStringElement(serialDescriptor, 0, commentSchemeDto.id);
        // The whole User is handed to UserSerializer as element 1. The write order here must stay
        // 0 to 5 to match the descriptor.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, (KSerializer) UserSerializer.INSTANCE, commentSchemeDto.user);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, commentSchemeDto.createdAt);
        compositeEncoder.encodeIntElement(serialDescriptor, 3, commentSchemeDto.rating);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // text and image may be null. A null is passed to the encoder as it is, and this method
        // does not omit it.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, commentSchemeDto.text);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, commentSchemeDto.image);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // Set before the descriptor is built, because the descriptor receives INSTANCE. The count
        // 6 must match the six addElement calls.
        INSTANCE = new CommentSchemeDtoSerializer();
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.data.api.dto.CommentSchemeDto", INSTANCE, 6);
        classDescriptorBase.addElement("id", false);
        classDescriptorBase.addElement("user", false);
        classDescriptorBase.addElement("createdAt", false);
        classDescriptorBase.addElement("rating", false);
        classDescriptorBase.addElement("text", false);
        classDescriptorBase.addElement("image", false);
        descriptor = classDescriptorBase;
    }
}
