/*
 * A no-argument Kotlin function object over an EsiaActivity: invoke() returns
 * EsiaActivity.provideLazyValue(activity) when variant is 0 and provideFallbackValue(activity) for
 * every other variant, and computes nothing before it is called.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia;

public final class EsiaActivityAction implements kotlin.jvm.functions.Function0 {
    // selects which EsiaActivity accessor invoke() delegates to
    public final int variant;
    public final EsiaActivity this$0;

    public EsiaActivityAction(EsiaActivity esiaActivity, int variant) {
        this.variant = variant;
        this.this$0 = esiaActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EsiaActivity.provideLazyValue(this.this$0);
            default:
                return EsiaActivity.provideFallbackValue(this.this$0);
        }
    }
}
