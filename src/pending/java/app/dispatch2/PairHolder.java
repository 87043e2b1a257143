/*
 * An ItemScope that carries two mutable slots, which are assigned directly.
 */
package app.dispatch2;

import app.ui2.MutableSlot;

public final class PairHolder implements ItemScope {
    public MutableSlot primary;

    public MutableSlot secondary;
}
