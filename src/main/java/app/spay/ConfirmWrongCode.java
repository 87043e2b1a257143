/*
 * Wrong-code OTP error carrying a description and the phone number; equality and hash use both.
 */
package app.spay;

public final class ConfirmWrongCode extends BaseOtpError {
    public final String phone;
    public final Marker2 description;

    public ConfirmWrongCode(Marker2 description, String phone) {
        this.description = description;
        this.phone = phone;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConfirmWrongCode) {
                ConfirmWrongCode confirmWrongCode = (ConfirmWrongCode) obj;
                // A null field throws NullPointerException here against another instance, and in
                // hashCode.
                if (!this.description.equals(confirmWrongCode.description) || !this.phone.equals(confirmWrongCode.phone)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Hash is 31 times the description hash plus the phone hash, e.g. hashes 2 and 5 give 67.
        return this.phone.hashCode() + (this.description.hashCode() * 31);
    }

    public final String toString() {
        return "ConfirmWrongCode(description=" + this.description + ", phone=" + this.phone + ")";
    }
}
