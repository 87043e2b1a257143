/*
 * Logger that forwards every km.a_2 call to the logger chosen by getDelegate. Before a delegate is
 * assigned, calls either vanish into NopLogger or go to a recorder built on first use, depending
 * on discardEvents. Equality and hashing use only the name.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class SubstituteLogger implements km.a_2 {
   public Boolean locationAwareAvailable;
   public ik.d_2 fallbackLogger;
   /**
    * Volatile, so a delegate assigned on another thread is seen by getDelegate; it stays null
    * until assigned.
    */
   public volatile km.a_2 delegate;
   public Method logMethod;
   public final Queue eventQueue;
   public final String name;
   public final boolean discardEvents;

   public SubstituteLogger(String name, LinkedBlockingQueue eventQueue, boolean discardEvents) {
      this.name = name;
      this.eventQueue = eventQueue;
      this.discardEvents = discardEvents;
   }

   @Override
   public final void a(String format, Object arg1, Object arg2) {
      this.getDelegate().a(format, arg1, arg2);
   }

   @Override
   public final boolean b() {
      return this.getDelegate().b();
   }

   /**
    * Choice order: an assigned delegate wins, then NopLogger when discarding, otherwise the shared
    * recorder.
    */
   public final km.a_2 getDelegate() {
      if (this.delegate != null) {
         return this.delegate;
      } else if (this.discardEvents) {
         return NopLogger.INSTANCE;
      } else {
         // The recorder is built once and reused, so every event before assignment goes to the
         // same queue together with this logger and its name.
         if (this.fallbackLogger == null) {
            Queue queue = this.eventQueue;
            ik.d_2 recorder = new ik.d_2(24, false);
            recorder.b = this;
            recorder.c = this.name;
            recorder.d = queue;
            this.fallbackLogger = recorder;
         }

         return this.fallbackLogger;
      }
   }

   /**
    * The answer is memoised in a Boolean whose null means not yet checked; the first call needs a
    * non-null delegate, because it inspects the delegate's class.
    */
   public final boolean hasLocationAwareLog() {
      if (this.locationAwareAvailable != null) {
         return this.locationAwareAvailable;
      } else {
         try {
            // A match needs a public method named "log" taking lm.a_2; when found it is kept in
            // logMethod.
            this.logMethod = this.delegate.getClass().getMethod("log", lm.a_2.class);
            this.locationAwareAvailable = true;
         } catch (NoSuchMethodException e) {
            this.locationAwareAvailable = false;
         }

         return this.locationAwareAvailable;
      }
   }

   @Override
   public final void e(String message) {
      this.getDelegate().e(message);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && SubstituteLogger.class == other.getClass()) {
         SubstituteLogger that = (SubstituteLogger)other;
         return this.name.equals(that.name);
      } else {
         return false;
      }
   }

   @Override
   public final void f(String format, Object... args) {
      this.getDelegate().f(format, args);
   }

   @Override
   public final void g(Object msg, String text) {
      this.getDelegate().g(msg, text);
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final void h(String msg, UnsupportedOperationException error) {
      this.getDelegate().h(msg, error);
   }

   @Override
   public final int hashCode() {
      // Agrees with equals, which also compares only the name.
      return this.name.hashCode();
   }
}
