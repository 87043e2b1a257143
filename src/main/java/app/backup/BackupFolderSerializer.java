/*
 * Converts a backup folder record to and from a structured encoding of five elements: id, name,
 * color and icon as strings, and visible as a boolean. The static block builds one shared
 * descriptor. getDescriptor, childSerializers, serialize and deserialize all refer to the same
 * element indices 0 to 4, so those indices must stay in step everywhere. Serialization writes
 * every element in index order, while deserialization takes elements in whatever order the decoder
 * reports them and records which ones it saw.
 */
package app.backup;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BackupFolderSerializer implements GeneratedSerializer {
   public static final BackupFolderSerializer INSTANCE;
   /**
    * Built once in the static block and shared by every call. The addElement order fixes each
    * name's index, and false marks none of the five as optional.
    */
   private static final SerialDescriptor descriptor;

   static {
      BackupFolderSerializer serializer = new BackupFolderSerializer();
      INSTANCE = serializer;
      // The last argument, 5, is the element count and must equal the number of addElement calls
      // that follow.
      PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.backup.BackupFolder", serializer, 5);
      classDescriptor.addElement("id", false);
      classDescriptor.addElement("name", false);
      classDescriptor.addElement("color", false);
      classDescriptor.addElement("icon", false);
      classDescriptor.addElement("visible", false);
      descriptor = classDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Array position equals element index: four string serializers for elements 0 to 3, then the
      // boolean one for visible at index 4.
      KSerializer[] serializers = new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE};
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      // Each decoded element sets bit 1<<index, so reading only id and visible leaves mask = 1 |
      // 16 = 17. Absent strings stay null and visible stays false in the values handed to the
      // constructor.
      int mask = 0;
      boolean visible = false;
      String id = null;
      String name = null;
      String color = null;
      String icon = null;
      boolean decoding = true;

      while(decoding) {
         // The decoder chooses the order, and -1 ends the loop. A repeated index overwrites the
         // earlier value and sets the same bit again.
         int index = composite.decodeElementIndex(descriptor);
         if (index == -1) {
            decoding = false;
         } else if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  if (index != 3) {
                     if (index != 4) {
                        // Unknown element index
                        throw new UnknownFieldException(index);
                     }

                     mask |= 16;
                     visible = composite.decodeBooleanElement(descriptor, 4);
                  } else {
                     mask |= 8;
                     icon = composite.decodeStringElement(descriptor, 3);
                  }
               } else {
                  mask |= 4;
                  color = composite.decodeStringElement(descriptor, 2);
               }
            } else {
               mask |= 2;
               name = composite.decodeStringElement(descriptor, 1);
            }
         } else {
            mask |= 1;
            id = composite.decodeStringElement(descriptor, 0);
         }
      }

      composite.endStructure(descriptor);
      return new BackupFolder(mask, id, name, color, icon, visible);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      BackupFolder folder = (BackupFolder)value;
      SerialDescriptor descriptor = this.getDescriptor();
      // All five elements are written unconditionally in index order, whatever their values.
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      String id = folder.id;
      CompositeEncoder writer = composite;
      writer.encodeStringElement(descriptor, 0, id);
      writer.encodeStringElement(descriptor, 1, folder.name);
      writer.encodeStringElement(descriptor, 2, folder.color);
      writer.encodeStringElement(descriptor, 3, folder.icon);
      writer.encodeBooleanElement(descriptor, 4, folder.visible);
      composite.endStructure(descriptor);
   }
}
