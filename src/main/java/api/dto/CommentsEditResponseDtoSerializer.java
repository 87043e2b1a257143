/*
 * Converts CommentsEditResponseDto to and from a structure of two elements: a Rating named
 * "schemaRating" and an optional CommentMyDto named "comment". RatingSerializer and
 * CommentMyDtoSerializer do the element-level work, so this class only arranges the two elements
 * and tracks which were read. Both directions use the indices fixed in the static block: 0 for the
 * rating and 1 for the comment.
 */
package api.dto;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import app.models.Rating;
import app.models.RatingSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;

public final class CommentsEditResponseDtoSerializer implements GeneratedSerializer {

    public static final CommentsEditResponseDtoSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // The rating serializer is not wrapped, so element 0 is non-nullable. The comment
        // serializer is wrapped as nullable.
        return new KSerializer[]{RatingSerializer.INSTANCE, BuiltinSerializersKt.getNullable(CommentMyDtoSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Starts as null. If no "schemaRating" element arrives, the constructor receives null with
        // bit 0x1 clear.
        Rating rating = null;
        boolean reading = true;
        // bit mask of the elements that were read
        int presentMask = 0;
        CommentMyDto my = null;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 stops the loop. Index 0 sets bit 1 and index 1 sets bit 2, so 0x3 means both were
            // read. Any other index throws UnknownFieldException.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    // A comment that is present but null leaves my null and still sets 0x2.
                    my = (CommentMyDto) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, CommentMyDtoSerializer.INSTANCE, my);
                    presentMask |= 2;
                    continue;
                }
                // The nested Rating is decoded by RatingSerializer, and any earlier value is
                // passed as the previous value.
                rating = (Rating) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, RatingSerializer.INSTANCE, rating);
                presentMask |= 1;
                continue;
            }
            reading = false;
        }
        // Reached only after -1. An UnknownFieldException skips endStructure.
        compositeDecoder.endStructure(serialDescriptor);
        // Arguments are the mask, the rating and the comment. A complete read passes 0x3.
        return new CommentsEditResponseDto(presentMask, rating, my);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CommentsEditResponseDto commentsEditResponseDto = (CommentsEditResponseDto) value;
        // Throws NullPointerException for a null value before beginStructure is called.
        commentsEditResponseDto.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        RatingSerializer ratingSerializer = RatingSerializer.INSTANCE;
        Rating rating = commentsEditResponseDto.rating;
        // The field rating is written under the element name "schemaRating", at index 0.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, ratingSerializer, rating);
        // my may be null and is handed to the encoder under the name "comment".
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, CommentMyDtoSerializer.INSTANCE, commentsEditResponseDto.my);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // Set before the descriptor, which receives INSTANCE. The count 2 matches the two elements
        // added below.
        INSTANCE = new CommentsEditResponseDtoSerializer();
        PluginGeneratedSerialDescriptor classDescriptorBase = new PluginGeneratedSerialDescriptor("ru.obtavia.data.api.dto.CommentsEditResponseDto", INSTANCE, 2);
        classDescriptorBase.addElement("schemaRating", false);
        classDescriptorBase.addElement("comment", false);
        descriptor = classDescriptorBase;
    }
}
