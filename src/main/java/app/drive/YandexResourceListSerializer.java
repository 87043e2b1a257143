/*
 * Converts YandexResourceList to and from kotlinx.serialization structures with a single optional,
 * nullable element named _embedded, whose contents are handled by the serializer from
 * Embedded.Companion.serializer(). deserialize reads that element if present and passes it with a
 * one-bit presence mask to the YandexResourceList constructor; serialize writes it only when it is
 * non-null or the encoder asks for defaults.
 */
package app.drive;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class YandexResourceListSerializer implements GeneratedSerializer {
   private static final SerialDescriptor descriptor;
   /**
    * Placed before the static block so INSTANCE is set when the descriptor is built.
    */
   public static final YandexResourceListSerializer INSTANCE = new YandexResourceListSerializer();

   static {
      PluginGeneratedSerialDescriptor listDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.data.driveImpl.YandexResourceList", INSTANCE, 1);
      listDescriptor.addElement("_embedded", true);
      descriptor = listDescriptor;
   }

   @Override
   public KSerializer[] childSerializers() {
      return new KSerializer[]{BuiltinSerializersKt.getNullable(Embedded.Companion.serializer())};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      Embedded embedded = null;
      // Becomes 1 once _embedded is read, even if its value is null; stays 0 when the input has no
      // such key.
      int seen = 0;
      boolean decoding;

      for(decoding = true; decoding; ) {
         int index = composite.decodeElementIndex(descriptor);
         if (index == -1) {
            decoding = false;
         } else {
            if (index != 0) {
               // Only index 0 exists, so any other index throws.
               throw new kotlinx.serialization.UnknownFieldException(index);
            }

            embedded = (Embedded)composite.decodeNullableSerializableElement(descriptor, 0, Embedded.Companion.serializer(), embedded);
            seen |= 1;
         }
      }

      composite.endStructure(descriptor);
      return new YandexResourceList(seen, embedded);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      YandexResourceList list = (YandexResourceList)value;
      Embedded embedded = list.embedded;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      // Unlike the other two serializers, this one writes through the CompositeEncoder directly,
      // without an AbstractEncoder cast.
      if (composite.shouldEncodeElementDefault(descriptor, 0) || embedded != null) {
         composite.encodeNullableSerializableElement(descriptor, 0, Embedded.Companion.serializer(), embedded);
      }

      composite.endStructure(descriptor);
   }
}
