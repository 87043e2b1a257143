/*
 * Dagger factory that holds two providers and builds one of three objects chosen by variant:
 * observer preferences, a page title fetcher, or a RequestPair. Each get call asks both providers
 * for a value, then passes the two values in order to the selected constructor.
 */
package app.spay;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TripleServiceFactory implements Factory {
    public final int variant;
    public final Provider firstDependency;
    public final Provider secondDependency;

    public TripleServiceFactory(Provider first, Provider second, int i) {
        this.variant = i;
        this.firstDependency = first;
        this.secondDependency = second;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                PaymentObserver observer = (PaymentObserver) this.firstDependency.get();
                PreferencesStore prefs = (PreferencesStore) this.secondDependency.get();
                // Both values are fetched before the null checks, so both providers run even when
                // the first returns null.
                observer.getClass();
                prefs.getClass();
                return new ObserverPreferences(observer, prefs);
            case 1:
                ParamStoreHolder paramStore = (ParamStoreHolder) this.firstDependency.get();
                // This case passes both values on without a null check.
                CheckoutStore store = (CheckoutStore) this.secondDependency.get();
                return new PageTitleFetcher(paramStore, store);
            // Any variant other than 0 or 1 builds a RequestPair. Its constructor takes the marker
            // first, which matches the provider order here.
            default:
                SdkMarker marker = (SdkMarker) this.firstDependency.get();
                FeatureSettings settings = (FeatureSettings) this.secondDependency.get();
                marker.getClass();
                settings.getClass();
                return new RequestPair(marker, settings);
        }
    }
}
