/*
 * Empty abstract base type for SberPay events that declares no members.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

public abstract class SberPayEvent {
}
