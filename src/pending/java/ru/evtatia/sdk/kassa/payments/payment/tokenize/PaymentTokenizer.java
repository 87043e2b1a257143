/*
 * Declares three ways to tokenize a payment, differing in what identifies the means of payment: a
 * saved card with method info, a payment option with a phone number string, or a CSC confirmation
 * with a payment token and tmxSessionId. The continuation classes in this package re-enter methods
 * with these names and argument counts on ApiTokenizer and TestTokenizer.
 */
package ru.evtatia.sdk.kassa.payments.payment.tokenize;

import kotlin.coroutines.Continuation;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.model.LaunchBlock;
import ru.evtatia.sdk.kassa.payments.model.PaymentIdCscConfirmation;
import ru.evtatia.sdk.kassa.payments.model.PaymentMethodInfo;
import ru.evtatia.sdk.kassa.payments.model.PaymentOption;
import ru.evtatia.sdk.kassa.payments.model.SavedBankCardOption;

/**
 * This is a suspending tokenization API. Each method takes the Continuation last and returns
 * either the result or a suspension marker.
 */
public interface PaymentTokenizer {

    Object tokenizeWithInstrument(
            Amount amount,
            SavedBankCardOption savedBankCard,
            PaymentMethodInfo paymentMethodInfo,
            boolean savePaymentMethod,
            boolean useSavedCard,
            LaunchBlock confirmation,
            Continuation continuation);
    Object tokenizeWithWallet(
            SavedBankCardOption savedBankCard,
            PaymentOption option,
            Amount amount,
            boolean savePaymentMethod,
            String phoneNumber,
            LaunchBlock confirmation,
            Continuation continuation);
    /**
     * paymentToken and tmxSessionId are both plain Strings placed after confirmation, so swapping
     * them is not caught by the compiler.
     */
    Object tokenizeWithCsc(
            Amount amount,
            PaymentIdCscConfirmation paymentIdCscConfirmation,
            boolean savePaymentMethod,
            LaunchBlock confirmation,
            String paymentToken,
            String tmxSessionId,
            Continuation continuation);
}
