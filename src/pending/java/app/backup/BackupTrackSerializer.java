/*
 * Converts a backup track to and from a structured encoding of nine elements. These are string id
 * and name, a date decoded as DateTime through TrackQueryBuilder.INSTANCE, string color, boolean
 * visible, float distance, maxSpeed and averageSpeed, and a long duration. serialize writes all
 * nine in index order. deserialize switches on each index the decoder reports, stores the value,
 * sets that element's bit in a mask, and finally builds a BackupTrack from the mask and the
 * values.
 */
package app.backup;

import util.BuilderExtensions;

import serial.BooleanSerializer;
import app.serial.ClassDescriptorBase;
import serial.FloatSerializer;
import serial.GeneratedSerializer;
import serial.LaunchBlock;
import serial.StringSerializer;
import serial.TrackQueryBuilder;

import serialization.PropertyDescriptor;
import descriptors.SerialDescriptor;
import encoding.CompositeDecoder;
import encoding.CompositeEncoder;
import encoding.Decoder;
import encoding.Encoder;

import time.DateTime;

public final class BackupTrackSerializer implements GeneratedSerializer {
   public static final BackupTrackSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      BackupTrackSerializer serializer = new BackupTrackSerializer();
      INSTANCE = serializer;
      // The count 9 must match the nine addElement calls. Their order sets the indices 0 to 8 used
      // by the switch in deserialize and by the writes in serialize.
      ClassDescriptorBase classDescriptor = new ClassDescriptorBase("ru.obtavia.domain.models.backup.BackupTrack", serializer, 9);
      classDescriptor.addElement("id", false);
      classDescriptor.addElement("name", false);
      classDescriptor.addElement("date", false);
      classDescriptor.addElement("color", false);
      classDescriptor.addElement("visible", false);
      classDescriptor.addElement("distance", false);
      classDescriptor.addElement("maxSpeed", false);
      classDescriptor.addElement("averageSpeed", false);
      classDescriptor.addElement("duration", false);
      descriptor = classDescriptor;
   }

   @Override
   public final PropertyDescriptor[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
      BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
      LaunchBlock longSerializer = LaunchBlock.INSTANCE;
      // The array is index-aligned with the descriptor: LaunchBlock.INSTANCE is the entry for
      // duration at index 8, which serialize and deserialize handle as a long.
      return new PropertyDescriptor[]{stringSerializer, stringSerializer, TrackQueryBuilder.INSTANCE, stringSerializer, booleanSerializer, floatSerializer, floatSerializer, floatSerializer, longSerializer};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      String id = null;
      boolean decoding = true;
      // Element i sets bit 1<<i, so all nine present gives 511, and a track with only id, name and
      // duration gives 1 | 2 | 256 = 259.
      int mask = 0;
      boolean visible = false;
      String name = null;
      DateTime date = null;
      String color = null;
      float distance = 0.0F;
      float maxSpeed = 0.0F;
      float averageSpeed = 0.0F;
      // These are the values kept for absent elements: null for the strings and date, false for
      // visible, and 0 for the floats and duration.
      long duration = 0L;

      while(decoding) {
         int index = composite.decodeElementIndex(descriptor);
         // -1 ends the loop. A repeated index overwrites the earlier value and sets the same bit
         // again, so the mask does not change.
         switch(index) {
         case -1:
            decoding = false;
            break;
         case 0:
            mask |= 1;
            id = composite.decodeStringElement(descriptor, 0);
            break;
         case 1:
            mask |= 2;
            name = composite.decodeStringElement(descriptor, 1);
            break;
         case 2:
            mask |= 4;
            date = (DateTime)composite.decodeSerializableElement(descriptor, 2, TrackQueryBuilder.INSTANCE, date);
            break;
         case 3:
            mask |= 8;
            color = composite.decodeStringElement(descriptor, 3);
            break;
         case 4:
            mask |= 16;
            visible = composite.decodeBooleanElement(descriptor, 4);
            break;
         case 5:
            mask |= 32;
            distance = composite.decodeFloatElement(descriptor, 5);
            break;
         case 6:
            mask |= 64;
            maxSpeed = composite.decodeFloatElement(descriptor, 6);
            break;
         case 7:
            mask |= 128;
            averageSpeed = composite.decodeFloatElement(descriptor, 7);
            break;
         case 8:
            mask |= 256;
            duration = composite.decodeLongElement(descriptor, 8);
            break;
         default:
            // Unknown element index
            org.threeten.bp.a_2.f(index);
            return null;
         }
      }

      composite.endStructure(descriptor);
      // After the mask, arguments follow element order 0 to 8.
      return new BackupTrack(mask, id, name, date, color, visible, distance, maxSpeed, averageSpeed, duration);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      BackupTrack track = (BackupTrack)value;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      String id = track.id;
      BuilderExtensions writer = (BuilderExtensions)composite;
      writer.encodeStringElement(descriptor, 0, id);
      writer.encodeStringElement(descriptor, 1, track.name);
      writer.encodeSerializableElement(descriptor, 2, TrackQueryBuilder.INSTANCE, track.date);
      writer.encodeStringElement(descriptor, 3, track.color);
      // The primitive elements after the date use typed encode calls with no serializer argument,
      // matching the decode calls for indices 4 to 8.
      writer.encodeBooleanElement(descriptor, 4, track.visible);
      writer.encodeFloatElement(descriptor, 5, track.distance);
      writer.encodeFloatElement(descriptor, 6, track.maxSpeed);
      writer.encodeFloatElement(descriptor, 7, track.averageSpeed);
      writer.encodeLongElement(descriptor, 8, track.duration);
      composite.endStructure(descriptor);
   }
}
