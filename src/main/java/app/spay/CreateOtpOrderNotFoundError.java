/*
 * OTP error value that pairs a description with a phone. The phone is stored both in the base
 * class and in this class's own field, which hides the base one.
 */
package app.spay;

public final class CreateOtpOrderNotFoundError extends BaseOtpError {
    public final Marker2 description;
    public final String phone;

    public CreateOtpOrderNotFoundError(Marker2 description, String str) {
        super(str);
        this.description = description;
        this.phone = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CreateOtpOrderNotFoundError) && this.description.equals(((CreateOtpOrderNotFoundError) obj).description) && this.phone.equals(((CreateOtpOrderNotFoundError) obj).phone);
    }

    public final int hashCode() {
        // The hash is phone's hash plus 31 times description's hash. Both fields must be non-null,
        // or this method and equals throw NullPointerException.
        return this.phone.hashCode() + (this.description.hashCode() * 31);
    }

    public final String toString() {
        return "CreateOtpOrderNotFoundError(description=" + this.description + ", phone=" + this.phone + ")";
    }
}
