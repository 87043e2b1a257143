/*
 * Lists three kinds of backup operation. The enum carries a companion object and a static
 * serializerDelegate, whose value LazyFactory.lazy builds from a SerializerProvider in PUBLICATION
 * mode.
 */
package app.backup;

import ru.obtavia.domain.models.backup.BackupOperationType$Companion;

import lazy.LazyFactory;
import lazy.LazyThreadSafetyMode;

import serialization.Serializable;

@Serializable
public enum BackupOperationType {
   BACKUP,
   RESTORE,
   CHECK;

   public static final BackupOperationType$Companion Companion = new BackupOperationType$Companion();
   public static final Object serializerDelegate;

   static {
      SerializerProvider provider = new SerializerProvider(0);
      serializerDelegate = LazyFactory.lazy(LazyThreadSafetyMode.PUBLICATION, provider);
   }
}
