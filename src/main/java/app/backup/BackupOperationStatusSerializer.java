/*
 * Converts a backup operation status to and from a structured encoding of three elements: the
 * operation type, a long date and a nullable exception. Serializers for the type and the exception
 * come from slots 0 and 2 of the lazily resolved array BackupOperationStatus.serializers, while
 * the date uses the built-in long serializer. Decoding fills whichever elements appear and records
 * them in a bit mask. Encoding always writes the type, but skips date and exception when they
 * match their defaults unless the format asks for defaults.
 */
package app.backup;

import app.models.AppException;

import java.util.Date;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.UnknownFieldException;

import kotlin.Lazy;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BackupOperationStatusSerializer implements GeneratedSerializer {
   public static final BackupOperationStatusSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      BackupOperationStatusSerializer serializer = new BackupOperationStatusSerializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("ru.obtavia.domain.models.backup.BackupOperationStatus", serializer, 3);
      classDescriptor.addElement("operationType", false);
      // true marks date and exception as optional, which is why serialize may omit them and
      // deserialize must cope with their absence.
      classDescriptor.addElement("date", true);
      classDescriptor.addElement("exception", true);
      descriptor = classDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      Lazy[] serializers = BackupOperationStatus.serializers;
      // Slot 1 of the lazy array is not read, because element 1 uses LongSerializer directly. The
      // exception serializer is wrapped with getNullable because element 2 may hold null.
      return new KSerializer[]{(KSerializer)serializers[0].getValue(), LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable((KSerializer)serializers[2].getValue())};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      Lazy[] serializers = BackupOperationStatus.serializers;
      boolean decoding = true;
      // Bits 1, 2 and 4 mark operationType, date and exception. A stream holding only the type
      // gives mask 1, leaving date at 0 and exception null in the values passed to the
      // constructor.
      int mask = 0;
      BackupOperationType operationType = null;
      AppException exception = null;
      long date = 0L;

      while(decoding) {
         int index = composite.decodeElementIndex(descriptor);
         if (index == -1) {
            decoding = false;
         } else if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  // Unknown element index
                  throw new UnknownFieldException(index);
               }

               mask |= 4;
               // The nullable variant lets an explicit null be read for element 2.
               exception = (AppException)composite.decodeNullableSerializableElement(descriptor, 2, (KSerializer)serializers[2].getValue(), exception);
            } else {
               mask |= 2;
               date = composite.decodeLongElement(descriptor, 1);
            }
         } else {
            mask |= 1;
            operationType = (BackupOperationType)composite.decodeSerializableElement(descriptor, 0, (KSerializer)serializers[0].getValue(), operationType);
         }
      }

      composite.endStructure(descriptor);
      return new BackupOperationStatus(mask, operationType, date, exception);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      BackupOperationStatus status = (BackupOperationStatus)value;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      Lazy[] serializers = BackupOperationStatus.serializers;
      KSerializer typeSerializer = (KSerializer)serializers[0].getValue();
      BackupOperationType operationType = status.operationType;
      AppException exception = status.exception;
      long date = status.date;
      AbstractEncoder writer = (AbstractEncoder)composite;
      writer.encodeSerializableElement(descriptor, 0, typeSerializer, operationType);
      // Optional elements are written only when they differ from their defaults
      if (writer.shouldEncodeElementDefault(descriptor, 1) || date != (new Date()).getTime()) {
         writer.encodeLongElement(descriptor, 1, date);
      }

      // A null exception is left out unless defaults are requested, while a non-null one is always
      // written through the nullable serializer from slot 2.
      if (writer.shouldEncodeElementDefault(descriptor, 2) || exception != null) {
         writer.encodeNullableSerializableElement(descriptor, 2, (KSerializer)serializers[2].getValue(), exception);
      }

      composite.endStructure(descriptor);
   }
}
