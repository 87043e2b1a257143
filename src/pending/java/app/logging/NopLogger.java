/*
 * Logger implementation of km.a_2 that ignores every logging call, returns false from b(), and
 * reports its name as "NOP". Being stateless, a single shared instance serves all users.
 */
package app.logging;

import java.io.Serializable;

public final class NopLogger implements km.a_2, Serializable {
   /**
    * SubstituteLogger hands out this instance when it discards events.
    */
   public static final NopLogger INSTANCE = new NopLogger();

   @Override
   public final void a(String format, Object arg1, Object arg2) {
   }

   @Override
   public final boolean b() {
      return false;
   }

   @Override
   public final void e(String message) {
   }

   @Override
   public final void f(String format, Object... args) {
   }

   @Override
   public final void g(Object arg, String message) {
   }

   @Override
   public final String getName() {
      return "NOP";
   }

   @Override
   public final void h(String message, UnsupportedOperationException error) {
   }

   @Override
   public final String toString() {
      return NopLogger.class.getName() + "(NOP)";
   }
}
