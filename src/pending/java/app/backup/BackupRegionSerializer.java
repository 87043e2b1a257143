/*
 * Converts a backup region to and from a structured encoding of four elements: id, date, name and
 * color. Only the date uses a non-string serializer, TrackQueryBuilder.INSTANCE, and it decodes to
 * a DateTime. serialize emits the four elements in index order. deserialize reads them in whatever
 * order the decoder yields, records each in a bit mask, and builds a BackupRegion from the mask
 * and the values.
 */
package app.backup;

import util.BuilderExtensions;

import app.serial.ClassDescriptorBase;
import serial.GeneratedSerializer;
import serial.StringSerializer;
import serial.TrackQueryBuilder;

import serialization.PropertyDescriptor;
import descriptors.SerialDescriptor;
import encoding.CompositeDecoder;
import encoding.CompositeEncoder;
import encoding.Decoder;
import encoding.Encoder;

import time.DateTime;

public final class BackupRegionSerializer implements GeneratedSerializer {
   public static final BackupRegionSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      BackupRegionSerializer serializer = new BackupRegionSerializer();
      INSTANCE = serializer;
      // Here date is element 1, between id and name. The index-based calls in every method below
      // depend on this order and on the count 4.
      ClassDescriptorBase classDescriptor = new ClassDescriptorBase("ru.obtavia.domain.models.backup.BackupRegion", serializer, 4);
      classDescriptor.addElement("id", false);
      classDescriptor.addElement("date", false);
      classDescriptor.addElement("name", false);
      classDescriptor.addElement("color", false);
      descriptor = classDescriptor;
   }

   @Override
   public final PropertyDescriptor[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Position equals element index, so TrackQueryBuilder.INSTANCE sits second for date, and the
      // three string elements share one serializer instance.
      return new PropertyDescriptor[]{stringSerializer, TrackQueryBuilder.INSTANCE, stringSerializer, stringSerializer};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      boolean decoding = true;
      // Bits 1, 2, 4 and 8 mark id, date, name and color. A stream with all four gives 15, and one
      // with only id and name gives 1 | 4 = 5, leaving date and color null.
      int mask = 0;
      String id = null;
      DateTime date = null;
      String name = null;
      String color = null;

      while(decoding) {
         int index = composite.decodeElementIndex(descriptor);
         if (index == -1) {
            decoding = false;
         } else if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  if (index != 3) {
                     // Unknown element index
                     org.threeten.bp.a_2.f(index);
                     return null;
                  }

                  mask |= 8;
                  color = composite.decodeStringElement(descriptor, 3);
               } else {
                  mask |= 4;
                  name = composite.decodeStringElement(descriptor, 2);
               }
            } else {
               mask |= 2;
               date = (DateTime)composite.decodeSerializableElement(descriptor, 1, TrackQueryBuilder.INSTANCE, date);
            }
         } else {
            mask |= 1;
            id = composite.decodeStringElement(descriptor, 0);
         }
      }

      composite.endStructure(descriptor);
      // Argument order mirrors the element indices: id, date, name, color.
      return new BackupRegion(mask, id, date, name, color);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      BackupRegion region = (BackupRegion)value;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      String id = region.id;
      BuilderExtensions writer = (BuilderExtensions)composite;
      writer.encodeStringElement(descriptor, 0, id);
      writer.encodeSerializableElement(descriptor, 1, TrackQueryBuilder.INSTANCE, region.date);
      writer.encodeStringElement(descriptor, 2, region.name);
      writer.encodeStringElement(descriptor, 3, region.color);
      composite.endStructure(descriptor);
   }
}
