/*
 * Writes CommentMy as a structure of nine indexed elements and reads it back. The descriptor built
 * in the static initializer fixes the element names and their order, 0 to 8. Both deserialize and
 * serialize must use the same indexes and the same element serializers that childSerializers
 * reports. Element 5, status, takes its serializer from the lazy array CommentMy.childSerializers.
 * Elements 3, 4 and 6 are nullable strings, and the rest are plain strings, an int and an ISO-8601
 * LocalDateTime. Decoding records which elements arrived in a bit mask and passes it to the
 * CommentMy constructor.
 */
package app.models;

import kotlinx.datetime.LocalDateTime;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class CommentMySerializer implements GeneratedSerializer {

    public static final CommentMySerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        // Only slot 5 of this lazy array is read here. The other slots are filled directly with
        // built-in serializers.
        Lazy[] lazySerializers = CommentMy.childSerializers;
        // Each slot index must equal the element index in the descriptor. For example, slot 2
        // holds IntSerializer because rating is element 2.
        Object[] serializers = new KSerializer[9];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = LocalDateTimeIso8601Serializer.INSTANCE;
        serializers[2] = IntSerializer.INSTANCE;
        // getNullable wraps the string serializer so that null is accepted for text, image and
        // statusComment.
        serializers[3] = BuiltinSerializersKt.getNullable(stringSerializer);
        serializers[4] = BuiltinSerializersKt.getNullable(stringSerializer);
        serializers[5] = lazySerializers[5].getValue();
        serializers[6] = BuiltinSerializersKt.getNullable(stringSerializer);
        serializers[7] = stringSerializer;
        serializers[8] = stringSerializer;
        // The array was created as KSerializer[], so this cast always succeeds.
        return (KSerializer[]) serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = CommentMySerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        Lazy[] lazySerializers = CommentMy.childSerializers;
        String id = null;
        LocalDateTime createdAt = null;
        String text = null;
        String image = null;
        CommentStatus status = null;
        String statusComment = null;
        String schemaName = null;
        String waterName = null;
        // Bit n is set when element n is read. For example, input with only id, createdAt and
        // rating gives 1|2|4 = 7, and input with all nine elements gives 0x1FF = 511.
        int bitField = 0;
        // Stays 0 when rating is absent; bit 2 of bitField then tells the constructor that the
        // value was not read.
        int rating = 0;
        boolean flag = true;

        while (flag) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            // Elements may arrive in any order. Each case checks its index against the descriptor,
            // and -1 ends the loop.
            switch (index) {
                case -1:
                    flag = false;
                    continue;
                case 0:
                    id = compositeDecoder.decodeStringElement(descriptor, 0);
                    bitField |= 1;
                    continue;
                case 1:
                    // The value read so far for this element (null on the first read) is passed as
                    // previousValue.
                    createdAt = (LocalDateTime) compositeDecoder.decodeSerializableElement(descriptor, 1, LocalDateTimeIso8601Serializer.INSTANCE, createdAt);
                    bitField |= 2;
                    continue;
                case 2:
                    rating = compositeDecoder.decodeIntElement(descriptor, 2);
                    bitField |= 4;
                    continue;
                case 3:
                    text = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, text);
                    bitField |= 8;
                    continue;
                case 4:
                    image = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, image);
                    bitField |= 0x10;
                    continue;
                case 5:
                    // Uses the same lazily created serializer that childSerializers reports for
                    // slot 5, so reading and writing status stay consistent.
                    status = (CommentStatus) compositeDecoder.decodeSerializableElement(descriptor, 5, (KSerializer) lazySerializers[5].getValue(), status);
                    bitField |= 0x20;
                    continue;
                case 6:
                    statusComment = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, statusComment);
                    bitField |= 0x40;
                    continue;
                case 7:
                    schemaName = compositeDecoder.decodeStringElement(descriptor, 7);
                    bitField |= 0x80;
                    continue;
                case 8:
                    waterName = compositeDecoder.decodeStringElement(descriptor, 8);
                    bitField |= 0x100;
                    continue;
                default:
                    // Any other index throws UnknownFieldException.
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }

        compositeDecoder.endStructure(descriptor);
        // The mask is passed to the constructor together with every field. Fields that were never
        // read arrive as null, or as 0 for rating.
        return new CommentMy(bitField, id, createdAt, rating, text, image, status, statusComment, schemaName, waterName);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return CommentMySerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CommentMy comment = (CommentMy) value;
        SerialDescriptor descriptor = CommentMySerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Index 5 of this array supplies the status serializer, the same one deserialize uses.
        Lazy[] lazySerializers = CommentMy.childSerializers;
        String id = comment.id;
        // The composite encoder is cast to AbstractEncoder. An encoder that does not implement
        // it fails here with ClassCastException.
        AbstractEncoder builder = (AbstractEncoder) compositeEncoder;
        builder.encodeStringElement(descriptor, 0, id);
        builder.encodeSerializableElement(descriptor, 1, LocalDateTimeIso8601Serializer.INSTANCE, comment.createdAt);
        builder.encodeIntElement(descriptor, 2, comment.rating);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The nullable variant writes text and image even when they are null, so the element order
        // is kept.
        builder.encodeNullableSerializableElement(descriptor, 3, stringSerializer, comment.text);
        builder.encodeNullableSerializableElement(descriptor, 4, stringSerializer, comment.image);
        builder.encodeSerializableElement(descriptor, 5, (KSerializer) lazySerializers[5].getValue(), comment.status);
        builder.encodeNullableSerializableElement(descriptor, 6, stringSerializer, comment.statusComment);
        builder.encodeStringElement(descriptor, 7, comment.schemaName);
        builder.encodeStringElement(descriptor, 8, comment.waterName);
        // endStructure is called on the same encoder object that builder refers to.
        compositeEncoder.endStructure(descriptor);
    }

    static {
        INSTANCE = new CommentMySerializer();
        // The count 9 must equal the number of addElement calls. Their order defines indexes 0 to
        // 8, which the switch in deserialize and the write order in serialize depend on.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.CommentMy", CommentMySerializer.INSTANCE, 9);
        classDescriptor.addElement("id", false);
        classDescriptor.addElement("createdAt", false);
        classDescriptor.addElement("rating", false);
        classDescriptor.addElement("text", false);
        classDescriptor.addElement("image", false);
        classDescriptor.addElement("status", false);
        classDescriptor.addElement("statusComment", false);
        classDescriptor.addElement("schemaName", false);
        classDescriptor.addElement("waterName", false);
        descriptor = classDescriptor;
    }

    /**
     * Written once in the static initializer; shared by every call.
     */
    private final static SerialDescriptor descriptor;
}
