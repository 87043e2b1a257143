/*
 * Immutable value saying whether the agreement checkbox is ticked, compared and hashed by that one
 * flag.
 */
package app.spay;

public final class CheckBoxAgreementStatus extends PaymentUtils {
    public final boolean isChecked;

    public CheckBoxAgreementStatus(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CheckBoxAgreementStatus)) {
            return false;
        } else {
            CheckBoxAgreementStatus other = (CheckBoxAgreementStatus) o;
            return this.isChecked == other.isChecked;
        }
    }

    @Override
    public final int hashCode() {
        // Gives 1 when checked and 0 otherwise, so equal flags always hash alike, as equals
        // requires.
        int checked = this.isChecked ? 1 : 0;
        return checked != 0 ? 1 : checked;
    }

    @Override
    public final String toString() {
        return "UpdateCheckBoxAgreementStatus(isChecked=" + this.isChecked + ")";
    }
}
