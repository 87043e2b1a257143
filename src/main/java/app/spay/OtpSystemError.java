/*
 * OTP error for system or internal failures, built like the exhausted-attempts error: display text
 * plus phone, with the phone also passed to the base class.
 */
package app.spay;

public final class OtpSystemError extends BaseOtpError {
    public final UiText description;
    public final String phone;

    public OtpSystemError(UiText description, String phone) {
        super(phone);
        this.description = description;
        this.phone = phone;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality needs this exact class, so an exhausted-attempts error with the same text and
        // phone is never equal to this one.
        if (this != o) {
            if (o instanceof OtpSystemError) {
                OtpSystemError other = (OtpSystemError) o;
                if (this.description.equals(other.description) && this.phone.equals(other.phone)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.description.hashCode() * 31 + this.phone.hashCode();
    }

    @Override
    public final String toString() {
        return "CreateOtpSystemOrInternalError(description=" + this.description + ", phone=" + this.phone + ')';
    }
}
