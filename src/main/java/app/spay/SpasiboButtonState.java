/*
 * Value for a bonus button: the bonus count, the switch state and the zero-order flag, compared
 * and hashed on all three.
 */
package app.spay;

public final class SpasiboButtonState {
    public final int bonuses;
    public final boolean isSwitcherOn;
    public final boolean isZeroOrder;

    /**
     * Takes the two flags before the bonus count, unlike the field order, so callers must pass
     * arguments in this order.
     */
    public SpasiboButtonState(boolean isSwitcherOn, boolean isZeroOrder, int bonuses) {
        this.bonuses = bonuses;
        this.isSwitcherOn = isSwitcherOn;
        this.isZeroOrder = isZeroOrder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpasiboButtonState)) {
            return false;
        }
        SpasiboButtonState spasiboButtonState = (SpasiboButtonState) obj;
        if (this.bonuses != spasiboButtonState.bonuses || this.isSwitcherOn != spasiboButtonState.isSwitcherOn || this.isZeroOrder != spasiboButtonState.isZeroOrder) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.bonuses) * 31;
        int switcherOn = this.isSwitcherOn ? 1 : 0;
        // Each flag adds 1 when true and 0 when false. Example: bonuses 10, switch on and
        // zero-order off give (10 * 31 + 1) * 31 + 0 = 9641.
        int i = (hashCode + (switcherOn != 0 ? 1 : switcherOn)) * 31;
        int zeroOrder = this.isZeroOrder ? 1 : 0;
        return i + (zeroOrder == 0 ? zeroOrder : 1);
    }

    @Override
    public final String toString() {
        return "SpasiboButtonState(bonuses=" + this.bonuses + ", isSwitcherOn=" + this.isSwitcherOn + ", isZeroOrder=" + this.isZeroOrder + ")";
    }
}
