/*
 * Value object holding one int reason code; equals and hashCode depend only on reason, so two
 * instances with the same code compare equal and hash alike.
 */
package app.work.constraints;

public final class ConstraintsNotMet extends c_2 {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        return this.reason == ((ConstraintsNotMet) obj).reason;
    }

    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    public final String toString() {
        return m6.a_2.r(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
