/*
 * Base for OTP error values that carry a phone, which stays null when none is given.
 */
package app.spay;

public abstract class BaseOtpError {
    public final String phone;

    public BaseOtpError() {
        this.phone = null;
    }

    public BaseOtpError(String str) {
        this.phone = str;
    }
}
