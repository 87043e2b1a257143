/*
 * Wraps a Throwable as a bank list state whose equality, hash and text all come from it.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui;

public final class ErrorState implements BankListState {
    public final Throwable throwable;

    public ErrorState(Throwable th) {
        this.throwable = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ErrorState) {
            // Throwable keeps identity equality, so two states match only for the same exception
            // object; a null throwable makes this and hashCode throw.
            return this.throwable.equals(((ErrorState) obj).throwable);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(throwable=" + this.throwable + ")";
    }
}
