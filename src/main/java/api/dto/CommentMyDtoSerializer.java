/*
 * Converts CommentMyDto to and from kotlinx.serialization's structured encoders and decoders as a
 * record of nine elements. The static block builds one shared descriptor that names the elements
 * in index order. childSerializers, deserialize and serialize all address elements by those same
 * indices, 0 to 8. Decoding takes elements in whatever order the decoder reports them, records
 * each one as a bit in a mask, and passes the mask and the values to a CommentMyDto constructor.
 * Only status gets its serializer from CommentMyDto's own lazily created serializer array, at slot
 * 5.
 */
package api.dto;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.models.CommentStatus;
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
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class CommentMyDtoSerializer implements GeneratedSerializer {

    /**
     * The one shared instance. The static block also passes it to the descriptor as the
     * descriptor's owning serializer.
     */
    public static final CommentMyDtoSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Holds one serializer per element, in index order, and slot i must describe element i of
        // the descriptor. id and createdAt are plain strings and rating is an int. text, image and
        // statusComment are wrapped as nullable. status comes from
        // CommentMyDto.childSerializers[5], whose getValue creates the serializer on first use.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer) CommentMyDto.childSerializers[5].getValue(), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Fetched once so that case 5 takes the status serializer from the same lazy slot that
        // childSerializers and serialize use.
        Lazy[] lazySerializers = CommentMyDto.childSerializers;
        String id = null;
        String createdAt = null;
        String text = null;
        String image = null;
        CommentStatus status = null;
        String statusComment = null;
        String schemaName = null;
        String waterName = null;
        // bit mask of the elements that were read
        int presentMask = 0;
        // An int cannot be null, so rating starts at 0. If the element never arrives, the
        // constructor still gets 0, and only a clear 0x4 bit in the mask marks it as unread.
        int rating = 0;
        boolean reading = true;
        while (reading) {
            // Indices arrive in the decoder's order, not necessarily 0 to 8. The decoder returns
            // -1 once the structure has no more elements.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                default: {
                    // Any index outside 0..8 other than -1 lands here, and the method then throws
                    // UnknownFieldException without building a CommentMyDto.
                    throw new UnknownFieldException(index);
                }
                case 8: {
                    waterName = compositeDecoder.decodeStringElement(serialDescriptor, 8);
                    // Each case ORs in bit 1 << index, so index 8 sets 0x100. With all nine
                    // elements read the mask is 0x1FF (511). If only text is missing it is 0x1F7,
                    // because bit 0x8 stays clear.
                    presentMask |= 0x100;
                    continue;
                }
                case 7: {
                    schemaName = compositeDecoder.decodeStringElement(serialDescriptor, 7);
                    presentMask |= 0x80;
                    continue;
                }
                case 6: {
                    // For nullable elements the current value goes in as the previous value, so a
                    // repeated element hands the earlier string back to the decoder. The mask bit
                    // is set even when the decoded value is null.
                    statusComment = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, statusComment);
                    presentMask |= 0x40;
                    continue;
                }
                case 5: {
                    // status is not nullable, unlike the strings around it. The cast relies on the
                    // lazy serializer producing CommentStatus values.
                    status = (CommentStatus) compositeDecoder.decodeSerializableElement(serialDescriptor, 5, (KSerializer) lazySerializers[5].getValue(), status);
                    presentMask |= 0x20;
                    continue;
                }
                case 4: {
                    image = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, image);
                    presentMask |= 0x10;
                    continue;
                }
                case 3: {
                    text = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, text);
                    presentMask |= 8;
                    continue;
                }
                case 2: {
                    rating = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                    presentMask |= 4;
                    continue;
                }
                case 1: {
                    createdAt = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    presentMask |= 2;
                    continue;
                }
                case 0: {
                    id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    presentMask |= 1;
                    continue;
                }
                // The value -1 falls through this empty case to the assignment after the switch,
                // which stops the loop. Every other case either continues or throws.
                case -1:
            }
            reading = false;
        }
        // Reached only after -1. An UnknownFieldException leaves the method before the structure
        // is ended.
        compositeDecoder.endStructure(serialDescriptor);
        // Arguments are the mask first, then the elements in index order. Any element that was
        // never read arrives as null (0 for rating), with its mask bit clear.
        return new CommentMyDto(presentMask, id, createdAt, rating, text, image, status, statusComment, schemaName, waterName);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CommentMyDto commentMyDto = (CommentMyDto) value;
        // getClass() throws NullPointerException for a null value before beginStructure runs, so
        // no structure is started for it.
        commentMyDto.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = CommentMyDto.childSerializers;
        // Elements are written strictly in index order 0 to 8, matching the descriptor. The
        // non-null strings go straight through encodeStringElement.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, commentMyDto.id);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, commentMyDto.createdAt);
        compositeEncoder.encodeIntElement(serialDescriptor, 2, commentMyDto.rating);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer serves all three nullable strings. A null text, image or
        // statusComment is handed to the encoder as element 3, 4 or 6; this method does not skip
        // it.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, commentMyDto.text);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, commentMyDto.image);
        // status goes through the same lazy serializer that deserialize reads from slot 5.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 5, (KSerializer) lazySerializers[5].getValue(), commentMyDto.status);
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, commentMyDto.statusComment);
        compositeEncoder.encodeStringElement(serialDescriptor, 7, commentMyDto.schemaName);
        compositeEncoder.encodeStringElement(serialDescriptor, 8, commentMyDto.waterName);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // INSTANCE must be set first because the descriptor constructor receives it. The count 9
        // must equal the number of addElement calls below.
        INSTANCE = new CommentMyDtoSerializer();
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.data.api.dto.CommentMyDto", INSTANCE, 9);
        // Each element is registered with isOptional false, and the order of these calls fixes the
        // indices used throughout the class.
        classDescriptorBase.addElement("id", false);
        classDescriptorBase.addElement("createdAt", false);
        classDescriptorBase.addElement("rating", false);
        classDescriptorBase.addElement("text", false);
        classDescriptorBase.addElement("image", false);
        classDescriptorBase.addElement("status", false);
        classDescriptorBase.addElement("statusComment", false);
        classDescriptorBase.addElement("schemaName", false);
        classDescriptorBase.addElement("waterName", false);
        descriptor = classDescriptorBase;
    }
}
