/*
 * Error value that pairs a description with a phone string and uses value-based equality, so two
 * errors with the same fields compare equal.
 */
package app.spay;

public final class CreateOtpValidationError extends BaseOtpError {

    public final Marker2 description;
    public final String phone4;

    public CreateOtpValidationError(Marker2 description, String phone4) {
        // The phone is handed to the BaseOtpError constructor and is also kept in this class's own
        // field.
        super(phone4);
        this.description = description;
        this.phone4 = phone4;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CreateOtpValidationError) {
                CreateOtpValidationError other = (CreateOtpValidationError) o;
                // Both fields are dereferenced, so a null description or phone4 makes equals throw
                // NullPointerException.
                if (!this.description.equals(other.description) || !this.phone4.equals(other.phone4)) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes as description * 31 + phone, so errors that are equal also
        // share a hash.
        return this.description.hashCode() * 31 + this.phone4.hashCode();
    }

    @Override
    public final String toString() {
        return "CreateOtpValidationError(description=" + this.description + ", phone=" + this.phone4 + ")";
    }
}
