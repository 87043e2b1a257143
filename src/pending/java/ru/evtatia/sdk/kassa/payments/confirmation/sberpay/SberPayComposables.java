package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

/**
 * Composable lambdas of the SberPay confirmation screen
 */
public abstract class SberPayComposables {
    public static final k1.c_2 loadingComposable;
    public static final k1.c_2 paymentComposable;

    static {
        // Each lambda's key must stay distinct and stable, because Compose uses it to identify the
        // lambda's group.
        loadingComposable = new k1.c_2(SberPayComposable.INSTANCE0, -441633587, false);
        paymentComposable = new k1.c_2(SberPayComposable.INSTANCE1, -898375480, false);
    }
}
