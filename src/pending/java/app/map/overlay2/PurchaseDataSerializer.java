package app.map.overlay2;

import app.serial.BooleanSerializer;
import app.serial.ClassDescriptorBase;
import app.serial.GeneratedSerializer;
import app.serial.SerializerHolder;
import app.serial.StringSerializer;

import descriptors.SerialDescriptor;

import encoding.CompositeDecoder;
import encoding.CompositeEncoder;
import encoding.Decoder;
import encoding.Encoder;

import jsonencoding.StreamingEncoder;

import serializers.PropertyDescriptor;

/**
 * Element indices 0 to 3 (id, title, price, isUpdated) must match the addElement order below, the
 * deserialize branches and childSerializers.
 */
public final class PurchaseDataSerializer implements GeneratedSerializer {
  public static final PurchaseDataSerializer INSTANCE = new PurchaseDataSerializer();

  private static final SerialDescriptor descriptor;

  static {
    // The element count of 4 must equal the number of addElement calls.
    ClassDescriptorBase classDescriptor = new ClassDescriptorBase("ru.obtavia.app.models.PurchaseData", INSTANCE, 4);
    classDescriptor.addElement("id", false);
    classDescriptor.addElement("title", false);
    classDescriptor.addElement("price", false);
    classDescriptor.addElement("isUpdated", false);
    descriptor = classDescriptor;
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    SerialDescriptor descriptor = PurchaseDataSerializer.descriptor;
    CompositeDecoder composite = decoder.beginStructure(descriptor);
    String str = null;
    String str2 = null;
    // bit mask of the fields that have been read
    int bitScan = 0;
    int int2 = 0;
    boolean booleanElement = false;
    boolean decodeElementIndex = true;
    while (decodeElementIndex) {
      int decodeElementIndex2 = composite.decodeElementIndex(descriptor);
      // -1 marks the end of the structure and stops the read loop.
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
        // An index outside 0 to 3 is handed to this helper, and no PurchaseData is built.
        org.threeten.bp.a_2.f(decodeElementIndex2);
        return null;
      }
    }
    composite.endStructure(descriptor);
    // The constructor argument order differs from the element order. The mask goes second; for
    // example, reading only id and price gives 1 | 4 = 5.
    return new PurchaseData(str, bitScan, str2, booleanElement, int2);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object obj) {
    PurchaseData value = (PurchaseData) obj;
    // Throws NullPointerException on a null value before the structure is opened.
    value.getClass();
    SerialDescriptor descriptor = PurchaseDataSerializer.descriptor;
    CompositeEncoder composite = encoder.beginStructure(descriptor);
    // The cast assumes a StreamingEncoder. Note that encodeIntElement takes the descriptor as its
    // last argument.
    StreamingEncoder streaming = (StreamingEncoder) composite;
    streaming.encodeStringElement(descriptor, 0, value.id);
    streaming.encodeStringElement(descriptor, 1, value.title);
    streaming.encodeIntElement(2, value.price, descriptor);
    streaming.encodeBooleanElement(descriptor, 3, value.isUpdated);
    composite.endStructure(descriptor);
  }

  @Override
  public final PropertyDescriptor[] childSerializers() {
    PropertyDescriptor stringSerializer = StringSerializer.INSTANCE;
    // The order must follow the element indices: two strings, then the serializer for price at
    // index 2, then the boolean.
    return new PropertyDescriptor[] {stringSerializer, stringSerializer, SerializerHolder.INSTANCE, BooleanSerializer.INSTANCE};
  }
}
