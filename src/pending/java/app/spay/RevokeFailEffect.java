/*
 * Wraps an effect object as a failure value and returns it unchanged from createStore; equality
 * and hash delegate to the wrapped effect, which must be non-null for those calls.
 */
package app.spay;

public final class RevokeFailEffect extends PaymentUtils {
    public final c2.i0_2 effect;

    public RevokeFailEffect(final c2.i0_2 effect) {
        this.effect = effect;
    }

    @Override
    public final c2.i0_2 createStore() {
        return this.effect;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof RevokeFailEffect) {
                if (this.effect.equals(((RevokeFailEffect) o).effect)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.effect.hashCode();
    }

    @Override
    public final String toString() {
        return "RevokeFail(effect=" + this.effect + ')';
    }
}
