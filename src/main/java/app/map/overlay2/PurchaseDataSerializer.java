/*
 * Converts PurchaseData to and from a kotlinx.serialization structure of four elements: id and
 * title as strings, price as an int and isUpdated as a boolean. The static descriptor fixes the
 * element names and their indexes 0 to 3. serialize, deserialize and childSerializers all use
 * those same indexes in that order, so changing one of them means changing all of them. A single
 * shared INSTANCE is recorded as the descriptor's serializer.
 */
package app.map.overlay2;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.AbstractEncoder;

import kotlinx.serialization.KSerializer;
import ru.obtavia.app.models.PurchaseData;

public final class PurchaseDataSerializer implements GeneratedSerializer {
  /**
   * Created before the static block runs, because it is declared first, so the descriptor below
   * can name it as its serializer.
   */
  public static final PurchaseDataSerializer INSTANCE = new PurchaseDataSerializer();

  private static final SerialDescriptor descriptor;

  static {
    // The element count of 4 must match the four addElement calls, and each false marks that
    // element as not optional.
    PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.app.models.PurchaseData", INSTANCE, 4);
    classDescriptor.addElement("id", false);
    classDescriptor.addElement("title", false);
    classDescriptor.addElement("price", false);
    classDescriptor.addElement("isUpdated", false);
    descriptor = classDescriptor;
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    SerialDescriptor descriptor = PurchaseDataSerializer.descriptor;
    // Elements may arrive in any order: decodeElementIndex returns the index of each element as it
    // is read, and -1 once the structure is exhausted.
    CompositeDecoder composite = decoder.beginStructure(descriptor);
    // Elements absent from the input keep these starting values: null strings, price 0 and
    // isUpdated false.
    String str = null;
    String str2 = null;
    // bit mask of the fields that have been read
    int bitScan = 0;
    int int2 = 0;
    boolean booleanElement = false;
    boolean decodeElementIndex = true;
    while (decodeElementIndex) {
      int decodeElementIndex2 = composite.decodeElementIndex(descriptor);
      if (decodeElementIndex2 == -1) {
        decodeElementIndex = false;
      } else if (decodeElementIndex2 == 0) {
        str = composite.decodeStringElement(descriptor, 0);
        bitScan |= 1;
      } else if (decodeElementIndex2 == 1) {
        str2 = composite.decodeStringElement(descriptor, 1);
        bitScan |= 2;
      } else if (decodeElementIndex2 == 2) {
        int2 = composite.decodeIntElement(descriptor, 2);
        bitScan |= 4;
      } else if (decodeElementIndex2 == 3) {
        booleanElement = composite.decodeBooleanElement(descriptor, 3);
        bitScan |= 8;
      } else {
        // An index outside 0 to 3 is rejected, and no PurchaseData is built.
        throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex2);
      }
    }
    composite.endStructure(descriptor);
    // The constructor takes the read mask alongside the values, and its argument order differs
    // from the element order. With all four elements read the mask is 1|2|4|8 = 15, and with only
    // id and price it is 1|4 = 5.
    return new PurchaseData(str, bitScan, str2, booleanElement, int2);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object obj) {
    PurchaseData value = (PurchaseData) obj;
    // getClass() on the cast value throws NullPointerException for a null object before any
    // structure is opened.
    value.getClass();
    SerialDescriptor descriptor = PurchaseDataSerializer.descriptor;
    CompositeEncoder composite = encoder.beginStructure(descriptor);
    // The cast assumes an AbstractEncoder.
    AbstractEncoder streaming = (AbstractEncoder) composite;
    // Elements are written under the same indexes the descriptor assigned, in order 0 to 3.
    streaming.encodeStringElement(descriptor, 0, value.id);
    streaming.encodeStringElement(descriptor, 1, value.title);
    streaming.encodeIntElement(descriptor, 2, value.price);
    streaming.encodeBooleanElement(descriptor, 3, value.isUpdated);
    composite.endStructure(descriptor);
  }

  @Override
  public final KSerializer[] childSerializers() {
    // The order must follow the descriptor indexes: two strings, then the int, then the boolean.
    KSerializer stringSerializer = StringSerializer.INSTANCE;
    return new KSerializer[] {stringSerializer, stringSerializer, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
  }
}
