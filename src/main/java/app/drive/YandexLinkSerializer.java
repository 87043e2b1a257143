/*
 * Converts YandexLink objects to and from kotlinx.serialization structures with three required
 * elements, href, method and templated. The static descriptor fixes element indexes 0 to 2, which
 * childSerializers, deserialize and serialize all rely on, so the three must stay in the same
 * order. deserialize reads elements in whatever order the decoder reports them and builds the link
 * from the collected values; serialize writes all three in index order.
 */
package app.drive;

import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class YandexLinkSerializer implements GeneratedSerializer {
   private static final SerialDescriptor descriptor;
   /**
    * Declared before the static block, so INSTANCE is already assigned when the block hands it to
    * the descriptor; moving it below the block would give the descriptor null.
    */
   public static final YandexLinkSerializer INSTANCE = new YandexLinkSerializer();

   static {
      PluginGeneratedSerialDescriptor linkDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.data.driveImpl.YandexLink", INSTANCE, 3);
      // The false argument marks each element as required rather than optional.
      linkDescriptor.addElement("href", false);
      linkDescriptor.addElement("method", false);
      linkDescriptor.addElement("templated", false);
      descriptor = linkDescriptor;
   }

   @Override
   public KSerializer[] childSerializers() {
      // Order matches the descriptor: two strings, then a boolean.
      KSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[]{stringSerializer, stringSerializer, BooleanSerializer.INSTANCE};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      // Fields absent from the input stay null here, or false for templated, and only the seen
      // mask shows which ones were actually read.
      String href = null;
      boolean decoding = true;
      // seen records one bit per decoded element (href 1, method 2, templated 4) and is passed to
      // YandexLink. A link with only href and templated gives 5.
      int seen = 0;
      boolean templated = false;
      String method = null;

      // Loops until decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE); any index other
      // than 0, 1 or 2 throws UnknownFieldException.
      while(decoding) {
         int index = composite.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw new kotlinx.serialization.UnknownFieldException(index);
                  }

                  templated = composite.decodeBooleanElement(descriptor, 2);
                  seen |= 4;
               } else {
                  method = composite.decodeStringElement(descriptor, 1);
                  seen |= 2;
               }
            } else {
               href = composite.decodeStringElement(descriptor, 0);
               seen |= 1;
            }
         } else {
            decoding = false;
         }
      }

      // Called once after the loop ends, closing the structure opened by beginStructure.
      composite.endStructure(descriptor);
      return new YandexLink(href, method, seen, templated);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      YandexLink link = (YandexLink)value;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      String href = link.href;
      // The composite encoder must implement AbstractEncoder or this cast throws
      // ClassCastException. All three fields are written unconditionally.
      AbstractEncoder extensions = (AbstractEncoder)composite;
      extensions.encodeStringElement(descriptor, 0, href);
      extensions.encodeStringElement(descriptor, 1, link.method);
      extensions.encodeBooleanElement(descriptor, 2, link.templated);
      composite.endStructure(descriptor);
   }
}
