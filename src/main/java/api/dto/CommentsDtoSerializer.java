/*
 * Converts CommentsDto, which holds a list of comments and an optional CommentMyDto, to and from a
 * structure of two elements. The element names "list" and "own" differ from the fields other and
 * my that serialize reads. The list serializer comes from CommentsDto's lazy serializer array. The
 * own element goes to CommentMyDtoSerializer, so a nested comment is written with that
 * serializer's nine elements.
 */
package api.dto;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

import java.util.List;

public final class CommentsDtoSerializer implements GeneratedSerializer {

    public static final CommentsDtoSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 0 is the list serializer from CommentsDto.childSerializers[0]. Slot 1 wraps
        // CommentMyDtoSerializer as nullable, matching the "own" element.
        return new KSerializer[]{(KSerializer) CommentsDto.childSerializers[0].getValue(), BuiltinSerializersKt.getNullable(CommentMyDtoSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Fetched once so that decoding the list uses the same lazy serializer as serialize and
        // childSerializers.
        Lazy[] lazySerializers = CommentsDto.childSerializers;
        List list = null;
        boolean reading = true;
        // bit mask of the elements that were read
        int presentMask = 0;
        CommentMyDto my = null;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 ends the loop. Index 0 sets bit 1 and index 1 sets bit 2, so reading both gives
            // 0x3. Any other index throws UnknownFieldException.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    // An own element that is present but null leaves my null yet still sets 0x2,
                    // so the mask records that it was read.
                    my = (CommentMyDto) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, CommentMyDtoSerializer.INSTANCE, my);
                    presentMask |= 2;
                    continue;
                }
                // The whole list is decoded in one call by the lazily created serializer, with the
                // current list passed as the previous value.
                list = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), list);
                presentMask |= 1;
                continue;
            }
            reading = false;
        }
        // Reached only after -1. An unknown index throws first, and the structure is then never
        // ended.
        compositeDecoder.endStructure(serialDescriptor);
        // Arguments are the mask, the list and my. If no "list" element arrived, list is null and
        // bit 0x1 is clear.
        return new CommentsDto(presentMask, list, my);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CommentsDto commentsDto = (CommentsDto) value;
        // Throws NullPointerException for a null value before any structure is begun.
        commentsDto.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        KSerializer propertyDescriptor = (KSerializer) CommentsDto.childSerializers[0].getValue();
        // The field other is written under the element name "list", at index 0.
        List other = commentsDto.other;
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, propertyDescriptor, other);
        // my may be null and is passed to the encoder as null under the name "own".
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, CommentMyDtoSerializer.INSTANCE, commentsDto.my);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // INSTANCE comes first because the descriptor constructor receives it. The count 2 matches
        // the two addElement calls.
        INSTANCE = new CommentsDtoSerializer();
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.data.api.dto.CommentsDto", INSTANCE, 2);
        // These names are what encoded data carries, so renaming the Java fields does not change
        // the wire format.
        classDescriptorBase.addElement("list", false);
        classDescriptorBase.addElement("own", false);
        descriptor = classDescriptorBase;
    }
}
