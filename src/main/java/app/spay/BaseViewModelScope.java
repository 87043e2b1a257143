package app.spay;

import android.content.Context;

/**
 * What the payment screens' view models share: the context, the feature switches, the checkout
 * store and the key provider. pendingCall and isInitialized are session-wide (SessionResetter
 * clears them).
 */
public final class BaseViewModelScope {
    public static Object pendingCall;
    public static boolean isInitialized;

    public final Context context;
    public final FeatureSettings features;
    public final CheckoutStore checkout;
    public final SpayKeyProvider keyProvider;

    public BaseViewModelScope(Context context, FeatureSettings features, CheckoutStore checkout, SpayKeyProvider keyProvider) {
        this.context = context;
        this.features = features;
        this.checkout = checkout;
        this.keyProvider = keyProvider;
    }

    /** Reports a metric event of the screens (BnplMetrics). */
    public final void send(MetricEvent event) {
        BnplMetricsKt.send(this, event);
    }
}
