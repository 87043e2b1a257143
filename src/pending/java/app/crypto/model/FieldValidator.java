/*
 * Holds shared instances and a check that rejects a missing field with a message naming it.
 */
package app.crypto.model;

import app.backup.ConfigFactory;

public abstract class FieldValidator {
   public static final mj.h0_2 EMPTY_HOLDER = new mj.h0_2(null, null);
   public static final sf.o_2 VALIDATOR = new sf.o_2(
      new ConfigFactory(28)
   );

   public static final void checkFieldPresent(Object field, String fieldName) {
      // Only null is rejected; every other value passes, empty strings included, and the field
      // name appears twice in the message.
      if (field == null) {
         throw new lj.b_2(app.text.CharCodec.concat("Can not create a ", fieldName, " from the given input: the field ", fieldName, " is missing"));
      }
   }
}
