/*
 * BaseOtpError variant that carries a HintText description. Equality, hashing and toString all
 * depend on that description alone.
 */
package app.spay;

public final class ConfirmSystemOrInternalError extends BaseOtpError {
    public final HintText description;

    public ConfirmSystemOrInternalError(HintText hintText) {
        this.description = hintText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ConfirmSystemOrInternalError)) {
                return false;
            }
            // Delegates to HintText.equals. The description must be non-null, because equals and
            // hashCode dereference it directly.
            if (!this.description.equals(((ConfirmSystemOrInternalError) obj).description)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.description.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfirmSystemOrInternalError(description=" + this.description + ")";
    }
}
