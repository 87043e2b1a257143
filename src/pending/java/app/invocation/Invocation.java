/*
 * Mutable holder that pairs a b_2 target with an argument array, both unset until assigned.
 */
package app.invocation;

import app.logging.b_2;

public final class Invocation {

   public b_2 target;

   public Object[] args;
}
