/*
 * Error value for an OTP timeout that pairs an ErrorText with the phone number; equality and
 * hashing use both fields.
 */
package app.spay;

public final class CreateOtpTimeoutError extends BaseOtpError {
    public final ErrorText description;
    public final String phone;

    public CreateOtpTimeoutError(ErrorText description, String phone) {
        // phone is passed to BaseOtpError and also kept here for equals, hashCode and toString.
        super(phone);
        this.description = description;
        this.phone = phone;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CreateOtpTimeoutError) && this.description.equals(((CreateOtpTimeoutError) obj).description) && this.phone.equals(((CreateOtpTimeoutError) obj).phone);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null; the hash is 31 times description's hash plus phone's hash.
        return (this.description.hashCode() * 31) + this.phone.hashCode();
    }

    @Override
    public final String toString() {
        return "CreateOtpTimeoutError(description=" + this.description + ", phone=" + this.phone + ")";
    }
}
