/*
 * Holds a field whose string value getDecryptedValue computes lazily and caches in flags.e.
 * putAttribute changes the attribute map in flags.d and clears the cached values, so the next read
 * recomputes them. toString combines the class name, flags.v() and the optional name.
 */
package app.crypto.keystore;

import java.security.Key;
import java.util.Map;
import java.util.Set;

import app.misc.s;

import z8.b_2;
import z8.c_2;

public abstract class EncryptedField {
   public static final c_2 CACHE_SIZE = new c_2(16);
   public s flags;
   public String name;
   public Set attributes;
   public b_2 decryptor;
   public ik.c_2 codec;
   public c_2 cacheSpec;
   public Key key;
   public boolean decrypted;
   public byte[] encryptedBytes;

   public final String getDecryptedValue() {
      s flags = this.flags;
      String evidence = (String)flags.e;
      dk.a_2 encoder;
      // Only a missing cache entry triggers the work: flags.v() is converted to UTF-8 bytes and
      // passed to d of the object held in flags.c's b field.
      if (evidence == null) {
         String text = flags.v();
         b_2 decoder = (b_2)flags.c;
         encoder = (dk.a_2)decoder.b;
         byte[] bytes = ok.a_2.b(text, "UTF-8");
         flags.e = encoder.d(bytes);
      }

      return (String)flags.e;
   }

   public final void putAttribute(String key, String value) {
      s flags = this.flags;
      ((Map)flags.d).put(key, value);
      // Both cached values are cleared, so no result computed before the change is returned
      // afterwards.
      flags.b = null;
      flags.e = null;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.getClass().getSimpleName());
      builder.append(this.flags.v());
      // The "->name" suffix appears only when a name is set.
      if (this.name != null) {
         builder.append("->");
         builder.append(this.name);
      }

      return builder.toString();
   }
}
