/*
 * Dagger factory whose get() returns a new object chosen by variant. Cases 0 to 7 each build one
 * type, case 2 through aj.d0_2.a, and any other value yields a ScreenStateStore.
 */
package app.spay;

import dagger.internal.Factory;

public final class ServiceFactory2 implements Factory {

    public final int variant;

    public ServiceFactory2(int i) {
        this.variant = i;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                return new TokenHolder();
            case 1:
                return new SdkInitHolder();
            case 2:
                return aj.d0_2.a(aj.o0_2.a);
            case 3:
                return new SharedStateHolder();
            case 4:
                return new FeatureSettings();
            case 5:
                return new ToggleState();
            case 6:
                return new SharedDataHolder();
            case 7:
                return new TrustManagerConfig();
            default:
                return new ScreenStateStore();
        }
    }

    /**
     * owner is ignored; only the variant is kept.
     */
    public ServiceFactory2(Object owner, int i) {
        this.variant = i;
    }
}
