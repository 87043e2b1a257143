/*
 * Holds one Android Context in a public final field set by the constructor.
 */
package app.span;

import android.content.Context;

public final class ContextHolder {
   public final Context context;

   public ContextHolder(Context context) {
      this.context = context;
   }
}
