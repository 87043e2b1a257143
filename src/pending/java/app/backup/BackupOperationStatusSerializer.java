package app.backup;

import app.models.AppException;

import java.util.Date;

import app.logging.AppUtils;

import util.BuilderExtensions;

import lazy.LazyValue;

import app.serial.ClassDescriptorBase;
import kotlinx.serialization.internal.GeneratedSerializer;
import serial.LaunchBlock;

import serialization.PropertyDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * A status with a required operation type and an optional date and exception. Field serializers
 * come from BackupOperationStatus.serializers, indexed by element position.
 */
public final class BackupOperationStatusSerializer implements GeneratedSerializer {
   public static final BackupOperationStatusSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      BackupOperationStatusSerializer serializer = new BackupOperationStatusSerializer();
      INSTANCE = serializer;
      ClassDescriptorBase classDescriptor = new ClassDescriptorBase("ru.obtavia.domain.models.backup.BackupOperationStatus", serializer, 3);
      classDescriptor.addElement("operationType", false);
      // true marks date and exception as optional, which is why serialize may skip them.
      classDescriptor.addElement("date", true);
      classDescriptor.addElement("exception", true);
      descriptor = classDescriptor;
   }

   @Override
   public final PropertyDescriptor[] childSerializers() {
      LazyValue[] serializers = BackupOperationStatus.serializers;
      // serializers[1] is not used because the date is a plain long. The exception serializer is
      // wrapped so it accepts null.
      return new PropertyDescriptor[]{(PropertyDescriptor)serializers[0].getValue(), LaunchBlock.INSTANCE, AppUtils.nullableAdapter((PropertyDescriptor)serializers[2].getValue())};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      LazyValue[] serializers = BackupOperationStatus.serializers;
      boolean decoding = true;
      int mask = 0;
      BackupOperationType operationType = null;
      AppException exception = null;
      // An absent date stays 0, with mask bit 2 clear.
      long date = 0L;

      while(decoding) {
         int index = composite.decodeElementIndex(descriptor);
         if (index == -1) {
            decoding = false;
         } else if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  // Unknown element index
                  org.threeten.bp.a_2.f(index);
                  return null;
               }

               mask |= 4;
               exception = (AppException)composite.decodeNullableSerializableElement(descriptor, 2, (PropertyDescriptor)serializers[2].getValue(), exception);
            } else {
               mask |= 2;
               date = composite.decodeLongElement(descriptor, 1);
            }
         } else {
            mask |= 1;
            operationType = (BackupOperationType)composite.decodeSerializableElement(descriptor, 0, (PropertyDescriptor)serializers[0].getValue(), operationType);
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
      LazyValue[] serializers = BackupOperationStatus.serializers;
      PropertyDescriptor typeSerializer = (PropertyDescriptor)serializers[0].getValue();
      BackupOperationType operationType = status.operationType;
      AppException exception = status.exception;
      long date = status.date;
      BuilderExtensions writer = (BuilderExtensions)composite;
      writer.encodeSerializableElement(descriptor, 0, typeSerializer, operationType);
      // Optional elements are written only when they differ from their defaults
      if (writer.shouldEncodeElementDefault(descriptor) || date != (new Date()).getTime()) {
         writer.encodeLongElement(descriptor, 1, date);
      }

      // A null exception is omitted unless the encoder asks for defaults.
      if (writer.shouldEncodeElementDefault(descriptor) || exception != null) {
         writer.encodeNullableSerializableElement(descriptor, 2, (PropertyDescriptor)serializers[2].getValue(), exception);
      }

      composite.endStructure(descriptor);
   }
}
