/*
 * Two static ComposableLambdaImpl wrappers, built once at class load around the shared
 * SberPayComposable instances. The payment lambda's content embeds the loading one.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

/**
 * Composable lambdas of the SberPay confirmation screen
 */
public abstract class SberPayComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl loadingComposable;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl paymentComposable;

    static {
        // Each wrapper is given its own fixed integer key as the first argument.
        loadingComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-441633587, false, SberPayComposable.INSTANCE0);
        paymentComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-898375480, false, SberPayComposable.INSTANCE1);
    }
}
