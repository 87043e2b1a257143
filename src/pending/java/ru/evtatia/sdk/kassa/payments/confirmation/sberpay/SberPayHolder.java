/*
 * Immutable wrapper around one m.n_2 reference fixed at construction.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

public final class SberPayHolder {
    public final m.n_2 wrapped;

    public SberPayHolder(m.n_2 wrapped) {
        this.wrapped = wrapped;
    }
}
