/*
 * BaseOtpError variant for validation failures that holds a HintText description. Equality, hash
 * and text form depend only on that description.
 */
package app.spay;

public final class ConfirmValidationError extends BaseOtpError {
    public final HintText description;

    public ConfirmValidationError(HintText hintText) {
        this.description = hintText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ConfirmValidationError)) {
                return false;
            }
            // The description must be non-null, since both this comparison and hashCode call
            // methods on it.
            if (!this.description.equals(((ConfirmValidationError) obj).description)) {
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
        return "ConfirmValidationError(description=" + this.description + ")";
    }
}
