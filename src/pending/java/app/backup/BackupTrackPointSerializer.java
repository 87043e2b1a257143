/*
 * Converts a backup track point to and from a structured encoding of five elements: string id and
 * trackId, double longitude and latitude, and a date handled by TrackQueryBuilder.INSTANCE as a
 * DateTime. serialize writes all five in index order. deserialize reads them in whatever order the
 * decoder yields, marks each one read in a bit mask, and hands the mask and values to the
 * BackupTrackPoint constructor.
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

public final class BackupTrackPointSerializer implements GeneratedSerializer {
   public static final BackupTrackPointSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      BackupTrackPointSerializer serializer = new BackupTrackPointSerializer();
      INSTANCE = serializer;
      // The count 5 must equal the addElement calls below. Longitude is index 2 and latitude index
      // 3, the opposite of the region point layout.
      ClassDescriptorBase classDescriptor = new ClassDescriptorBase("ru.obtavia.domain.models.backup.BackupTrackPoint", serializer, 5);
      classDescriptor.addElement("id", false);
      classDescriptor.addElement("trackId", false);
      classDescriptor.addElement("longitude", false);
      classDescriptor.addElement("latitude", false);
      classDescriptor.addElement("date", false);
      descriptor = classDescriptor;
   }

   @Override
   public final PropertyDescriptor[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
      TrackQueryBuilder dateSerializer = TrackQueryBuilder.INSTANCE;
      // Entries 2 and 3 are both doubles, so swapping longitude and latitude would not fail here.
      // Only the descriptor and the decode and encode indices tell the two apart.
      return new PropertyDescriptor[]{stringSerializer, stringSerializer, doubleSerializer, doubleSerializer, dateSerializer};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      String trackId = null;
      boolean decoding = true;
      // Each element sets bit 1<<index, so id, trackId and date give 1 | 2 | 16 = 19. A point
      // missing both coordinates keeps 0.0 for each.
      int mask = 0;
      String id = null;
      double latitude = 0.0D;
      DateTime date = null;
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
                     latitude = composite.decodeDoubleElement(descriptor, 3);
                  }
               } else {
                  mask |= 4;
                  longitude = composite.decodeDoubleElement(descriptor, 2);
               }
            } else {
               mask |= 2;
               trackId = composite.decodeStringElement(descriptor, 1);
            }
         } else {
            mask |= 1;
            id = composite.decodeStringElement(descriptor, 0);
         }
      }

      composite.endStructure(descriptor);
      // Longitude precedes latitude in the constructor call, matching indices 2 and 3. Reordering
      // either side would swap the coordinates without any error.
      return new BackupTrackPoint(mask, id, trackId, longitude, latitude, date);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      BackupTrackPoint point = (BackupTrackPoint)value;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      String id = point.id;
      BuilderExtensions writer = (BuilderExtensions)composite;
      writer.encodeStringElement(descriptor, 0, id);
      writer.encodeStringElement(descriptor, 1, point.trackId);
      // Index 2 receives longitude here, consistent with this descriptor. A reader using the
      // region point layout would take it as latitude.
      writer.encodeDoubleElement(descriptor, 2, point.longitude);
      writer.encodeDoubleElement(descriptor, 3, point.latitude);
      writer.encodeSerializableElement(descriptor, 4, TrackQueryBuilder.INSTANCE, point.date);
      composite.endStructure(descriptor);
   }
}
