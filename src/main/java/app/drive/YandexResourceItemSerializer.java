/*
 * Converts YandexResourceList.Item values to and from kotlinx.serialization structures with five
 * elements: required name, path and type strings, then optional, nullable mime_type and size. The
 * descriptor built in the static block sets the element indexes that childSerializers, deserialize
 * and serialize share. deserialize collects whatever elements arrive plus a bitmask of those seen
 * and passes both to the Item constructor; serialize always writes the three strings and writes
 * the optional two only when they are non-null or the encoder asks for defaults.
 */
package app.drive;

import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class YandexResourceItemSerializer implements GeneratedSerializer<Object> {
   private static final SerialDescriptor descriptor;
   /**
    * Must stay above the static block so the descriptor receives a non-null serializer reference.
    */
   public static final YandexResourceItemSerializer INSTANCE = new YandexResourceItemSerializer();

   static {
      PluginGeneratedSerialDescriptor itemDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.data.driveImpl.YandexResourceList.Item", INSTANCE, 5);
      itemDescriptor.addElement("name", false);
      itemDescriptor.addElement("path", false);
      itemDescriptor.addElement("type", false);
      // true marks mime_type and size as optional, so the input may omit them.
      itemDescriptor.addElement("mime_type", true);
      itemDescriptor.addElement("size", true);
      descriptor = itemDescriptor;
   }

   @Override
   public KSerializer[] childSerializers() {
      KSerializer stringSerializer = StringSerializer.INSTANCE;
      // The last two serializers are wrapped as nullable, matching the String and Long fields that
      // may be null.
      return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      String name = null;
      String path = null;
      String type = null;
      String mimeType = null;
      Long size = null;
      // One bit per element in index order, 1 through 16; an item with only name, path and type
      // gives 7, and adding size gives 23.
      int seen = 0;
      boolean decoding;

      for(decoding = true; decoding; ) {
         int index = composite.decodeElementIndex(descriptor);
         if (index == -1) {
            decoding = false;
         } else if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  if (index != 3) {
                     if (index != 4) {
                        // Indexes outside 0 to 4 mean the decoder reported an element the
                        // descriptor does not list.
                        throw new kotlinx.serialization.UnknownFieldException(index);
                     }

                     // size stays null both when the element is absent and when its value is null;
                     // only the 16 bit in seen tells these apart.
                     size = (Long)composite.decodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, size);
                     seen |= 16;
                  } else {
                     mimeType = (String)composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, mimeType);
                     seen |= 8;
                  }
               } else {
                  type = composite.decodeStringElement(descriptor, 2);
                  seen |= 4;
               }
            } else {
               path = composite.decodeStringElement(descriptor, 1);
               seen |= 2;
            }
         } else {
            name = composite.decodeStringElement(descriptor, 0);
            seen |= 1;
         }
      }

      composite.endStructure(descriptor);
      return new Item(seen, name, path, type, mimeType, size);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      Item item = (Item)value;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      String name = item.name;
      Long size = item.size;
      String mimeType = item.mimeType;
      // Requires the composite encoder to implement AbstractEncoder; otherwise the cast throws
      // ClassCastException.
      AbstractEncoder extensions = (AbstractEncoder)composite;
      extensions.encodeStringElement(descriptor, 0, name);
      extensions.encodeStringElement(descriptor, 1, item.path);
      extensions.encodeStringElement(descriptor, 2, item.type);
      // Skipped when null unless shouldEncodeElementDefault returns true, so a null mime_type is
      // normally left out rather than written as null.
      if (extensions.shouldEncodeElementDefault(descriptor, 3) || mimeType != null) {
         extensions.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, mimeType);
      }

      if (extensions.shouldEncodeElementDefault(descriptor, 4) || size != null) {
         extensions.encodeNullableSerializableElement(descriptor, 4, LongSerializer.INSTANCE, size);
      }

      composite.endStructure(descriptor);
   }
}
