/*
 * Result that carries an OutOfFrameTask and returns it from reduce; equality and hashing follow
 * that task.
 */
package app.spay;

import app.effects.OutOfFrameTask;

public final class RevokeSuccess extends PaymentUtils {
    /**
     * Must be non-null, as equals and hashCode call its methods.
     */
    public final OutOfFrameTask effect;

    public RevokeSuccess(OutOfFrameTask effect) {
        this.effect = effect;
    }

    @Override
    public final OutOfFrameTask reduce() {
        return this.effect;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RevokeSuccess) && this.effect.equals(((RevokeSuccess) obj).effect);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.effect.hashCode();
    }

    @Override
    public final String toString() {
        return "RevokeSuccess(effect=" + this.effect + ")";
    }
}
