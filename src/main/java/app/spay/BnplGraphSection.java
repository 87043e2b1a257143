/*
 * Value object with one flag that marks a section as the current payment, with field-based
 * equality, hashing and toString.
 */
package app.spay;

import app.common.StringConcat;

public final class BnplGraphSection {
    public final boolean isCurrentPayment;

    public BnplGraphSection(boolean z) {
        this.isCurrentPayment = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BnplGraphSection)) {
                return false;
            }
            if (this.isCurrentPayment != ((BnplGraphSection) obj).isCurrentPayment) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, and the next line keeps that mapping, so equal flags
        // always give equal hashes.
        int i = this.isCurrentPayment ? 1 : 0;
        return i != 0 ? 1 : i;
    }

    @Override
    public final String toString() {
        return StringConcat.appendBool("BnplGraphSection(isCurrentPayment=", ")", this.isCurrentPayment);
    }
}
