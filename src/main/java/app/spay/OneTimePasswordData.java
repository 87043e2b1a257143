/*
 * State carrying the phone number for the one-time password step, compared and hashed by that
 * phone string.
 */
package app.spay;

public final class OneTimePasswordData extends BaseState {

    public final String phone;

    public OneTimePasswordData(String phone) {
        this.phone = phone;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OneTimePasswordData) {
                String phone = this.phone;
                if (!phone.equals(((OneTimePasswordData) o).phone)) {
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
        return this.phone.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label is OneTimePassword rather than the class name, so searches of the log
        // text must use that label.
        return "OneTimePassword(phone=" + this.phone + ")";
    }
}
