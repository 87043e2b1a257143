/*
 * Converts a backup region point to and from a structured encoding of five elements: string id and
 * regionId, double latitude and longitude, and a date. The date is read and written through
 * TrackQueryBuilder.INSTANCE, the same object listed for it in childSerializers, and decoded as a
 * DateTime. serialize writes all five elements in index order. deserialize accepts them in any
 * order, marks each one it reads in a bit mask, and passes the mask with the values to the
 * BackupRegionPoint constructor.
 */
package app.backup;

import util.BuilderExtensions;

import app.serial.ClassDescriptorBase;
import serial.DoubleSerializer;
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

public final class BackupRegionPointSerializer implements GeneratedSerializer {
   public static final BackupRegionPointSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      BackupRegionPointSerializer serializer = new BackupRegionPointSerializer();
      INSTANCE = serializer;
      // The count 5 must equal the number of addElement calls, and the order of those calls sets
      // the indices used by every method below.
      ClassDescriptorBase classDescriptor = new ClassDescriptorBase("ru.obtavia.domain.models.backup.BackupRegionPoint", serializer, 5);
      classDescriptor.addElement("id", false);
      classDescriptor.addElement("regionId", false);
      classDescriptor.addElement("latitude", false);
      classDescriptor.addElement("longitude", false);
      classDescriptor.addElement("date", false);
      descriptor = classDescriptor;
   }

   @Override
   public final PropertyDescriptor[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
      TrackQueryBuilder dateSerializer = TrackQueryBuilder.INSTANCE;
      // Positions line up with element indices. Latitude is 2 and longitude is 3 here, the reverse
      // of the track point layout, so these arrays are not interchangeable.
      return new PropertyDescriptor[]{stringSerializer, stringSerializer, doubleSerializer, doubleSerializer, dateSerializer};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      String regionId = null;
      boolean decoding = true;
      // Each element sets bit 1<<index, so a point with id, latitude and date gives 1 | 4 | 16 =
      // 21. Missing doubles stay 0.0, and missing strings or date stay null.
      int mask = 0;
      String id = null;
      DateTime date = null;
      double latitude = 0.0D;
      double longitude = 0.0D;

      while(decoding) {
         int index = composite.decodeElementIndex(descriptor);
         if (index == -1) {
            decoding = false;
         } else if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  if (index != 3) {
                     if (index != 4) {
                        // Unknown element index
                        org.threeten.bp.a_2.f(index);
                        return null;
                     }

                     mask |= 16;
                     date = (DateTime)composite.decodeSerializableElement(descriptor, 4, TrackQueryBuilder.INSTANCE, date);
                  } else {
                     mask |= 8;
                     longitude = composite.decodeDoubleElement(descriptor, 3);
                  }
               } else {
                  mask |= 4;
                  latitude = composite.decodeDoubleElement(descriptor, 2);
               }
            } else {
               mask |= 2;
               regionId = composite.decodeStringElement(descriptor, 1);
            }
         } else {
            mask |= 1;
            id = composite.decodeStringElement(descriptor, 0);
         }
      }

      composite.endStructure(descriptor);
      // Constructor arguments follow element order, with latitude before longitude, matching
      // indices 2 and 3.
      return new BackupRegionPoint(mask, id, regionId, latitude, longitude, date);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      BackupRegionPoint point = (BackupRegionPoint)value;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      String id = point.id;
      BuilderExtensions writer = (BuilderExtensions)composite;
      writer.encodeStringElement(descriptor, 0, id);
      writer.encodeStringElement(descriptor, 1, point.regionId);
      writer.encodeDoubleElement(descriptor, 2, point.latitude);
      writer.encodeDoubleElement(descriptor, 3, point.longitude);
      writer.encodeSerializableElement(descriptor, 4, TrackQueryBuilder.INSTANCE, point.date);
      // All five elements are written on every call, with nothing skipped for default values.
      composite.endStructure(descriptor);
   }
}
