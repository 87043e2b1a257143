/*
 * FeatureFlags subtype holding a CheckoutStore; a null store is rejected through getClass().
 */
package app.spay;

public final class ScreenState2 extends FeatureFlags {

    public final CheckoutStore checkoutStore;

    public ScreenState2(CheckoutStore checkoutStore) {
        super();
        checkoutStore.getClass();
        this.checkoutStore = checkoutStore;
    }
}
