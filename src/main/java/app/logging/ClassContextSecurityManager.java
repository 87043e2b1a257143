/*
 * Makes the protected SecurityManager.getClassContext public, so callers can read the classes on
 * the current call stack.
 */
package app.logging;

public final class ClassContextSecurityManager extends SecurityManager {
   @Override
   public final Class[] getClassContext() {
      return super.getClassContext();
   }
}
