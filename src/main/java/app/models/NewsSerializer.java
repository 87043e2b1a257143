/*
 * Converts News to and from four indexed elements: id, publication_date, title and url_image. Only
 * url_image may be null. deserialize reads element indexes until -1, routes each index through
 * nested checks to the matching field, records it in a bit mask, and passes the mask and the
 * fields to the News constructor. serialize writes the four fields in descriptor order through an
 * AbstractEncoder and closes the structure. The descriptor's element names use snake case, while
 * the Java fields use camel case.
 */
package app.models;

import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class NewsSerializer implements GeneratedSerializer {

    public static final NewsSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The slot order must match the descriptor indexes. Slot 3 is nullable because url_image
        // may be absent or null.
        return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer) };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = NewsSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        int index;
        boolean flag = true;
        // Bits 1, 2, 4 and 8 mark id, publicationDate, title and urlImage. For example, input with
        // only id and title gives 1|4 = 5.
        int bitField = 0;
        String id = null;
        String publicationDate = null;
        String title = null;
        String urlImage = null;

        while (flag) {
            index = compositeDecoder.decodeElementIndex(descriptor);
            if (index != -1) {
                // The nested checks select a field by index. Any index other than 0 to 3 reaches
                // the UnknownFieldException branch.
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                // Passes the current urlImage as the previous value, and accepts
                                // an explicit null from the input.
                                urlImage = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, urlImage);
                                bitField |= 8;
                            } else {
                                // Any other index throws UnknownFieldException.
                                throw new kotlinx.serialization.UnknownFieldException(index);
                            }
                        } else {
                            title = (String)compositeDecoder.decodeStringElement(descriptor, 2);
                            bitField |= 4;
                        }
                    } else {
                        publicationDate = (String)compositeDecoder.decodeStringElement(descriptor, 1);
                        bitField |= 2;
                    }
                } else {
                    id = (String)compositeDecoder.decodeStringElement(descriptor, 0);
                    bitField |= 1;
                }
            } else {
                flag = false;
            }
        }

        compositeDecoder.endStructure(descriptor);
        // The mask goes to the constructor with all four fields. Fields that were not read are
        // null.
        return new News(bitField, id, publicationDate, title, urlImage);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return NewsSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        News obj = (News) value;
        SerialDescriptor descriptor = NewsSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        String id = obj.id;
        // The cast fails with ClassCastException if the structure encoder is not an
        // AbstractEncoder.
        AbstractEncoder builder = (AbstractEncoder) compositeEncoder;
        builder.encodeStringElement(descriptor, 0, id);
        String publicationDate = obj.publicationDate;
        builder.encodeStringElement(descriptor, 1, publicationDate);
        String title = obj.title;
        builder.encodeStringElement(descriptor, 2, title);
        String urlImage = obj.urlImage;
        // The nullable variant lets urlImage be written as null without breaking the element
        // order.
        builder.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, urlImage);
        compositeEncoder.endStructure(descriptor);
    }

    static {
        INSTANCE = new NewsSerializer();
        // Declares four elements. Their order fixes indexes 0 to 3, which both deserialize and
        // serialize rely on.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.News", NewsSerializer.INSTANCE, 4);
        classDescriptor.addElement("id", false);
        // The name in the serialized form is publication_date, while the field is publicationDate.
        // Renaming either side breaks the match with existing data.
        classDescriptor.addElement("publication_date", false);
        classDescriptor.addElement("title", false);
        classDescriptor.addElement("url_image", false);
        descriptor = (SerialDescriptor)classDescriptor;
    }

    /**
     * Assigned in the static initializer only.
     */
    private final static SerialDescriptor descriptor;
}
