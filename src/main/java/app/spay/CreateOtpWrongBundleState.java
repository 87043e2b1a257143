/*
 * OTP error value for a wrong bundle state, holding a description and a phone. Its own phone field
 * shadows the base class's copy of the same string.
 */
package app.spay;

public final class CreateOtpWrongBundleState extends BaseOtpError {
    public final Marker2 description;
    public final String phone;

    public CreateOtpWrongBundleState(Marker2 description, String str) {
        super(str);
        this.description = description;
        this.phone = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CreateOtpWrongBundleState) && this.description.equals(((CreateOtpWrongBundleState) obj).description) && this.phone.equals(((CreateOtpWrongBundleState) obj).phone);
    }

    /**
     * Combines the hashes as phone + 31 * description, matching the two fields equals compares. A
     * null in either field makes both methods throw NullPointerException.
     */
    public final int hashCode() {
        return this.phone.hashCode() + (this.description.hashCode() * 31);
    }

    public final String toString() {
        return "CreateOtpWrongBundleState(description=" + this.description + ", phone=" + this.phone + ")";
    }
}
