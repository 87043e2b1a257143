/*
 * Dagger factory in which variant picks the object that get() builds from the same three
 * providers. Variant 0 builds a PaymentSession with a new ResultMapper, variant 1 a
 * DeleteTrackPointsContinuation, and any other value a SubtitleBuilder. Each get() call reads the
 * providers again and returns a new object, with no caching at this level.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DependencyFactory implements Factory {

    public final int variant;

    public final Repository dataSourceProvider;

    public final Provider routerProvider;

    public final javax.inject.Provider settingsProvider;

    public DependencyFactory(Repository repository, Provider routerProvider, Provider settingsProvider, int i) {
        this.variant = i;
        this.dataSourceProvider = repository;
        this.routerProvider = routerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // The casts assume each provider yields the expected type; a mismatch throws
                // ClassCastException.
                DataSource flowMapper = (DataSource) this.dataSourceProvider.get();
                CardSelectionRouter cardsWithOperationParams = (CardSelectionRouter) this.routerProvider.get();
                ResultMapper profileFeaturesMapper = new ResultMapper();
                FeatureSettings getProfileFeaturesParams = (FeatureSettings) this.settingsProvider.get();
                // Variants 0 and 1 reject a null router or settings through getClass(). The
                // default branch passes them on unchecked.
                cardsWithOperationParams.getClass();
                getProfileFeaturesParams.getClass();
                return new PaymentSession(flowMapper, cardsWithOperationParams, profileFeaturesMapper, getProfileFeaturesParams);
            case 1:
                DataSource flowMapper2 = (DataSource) this.dataSourceProvider.get();
                CardSelectionRouter cardsWithOperationParams2 = (CardSelectionRouter) this.routerProvider.get();
                FeatureSettings getProfileFeaturesParams2 = (FeatureSettings) this.settingsProvider.get();
                cardsWithOperationParams2.getClass();
                getProfileFeaturesParams2.getClass();
                return new DeleteTrackPointsContinuation(flowMapper2, cardsWithOperationParams2, getProfileFeaturesParams2);
            default:
                DataSource flowMapper3 = (DataSource) this.dataSourceProvider.get();
                CardSelectionRouter cardsWithOperationParams3 = (CardSelectionRouter) this.routerProvider.get();
                FeatureSettings getProfileFeaturesParams3 = (FeatureSettings) this.settingsProvider.get();
                return new SubtitleBuilder(flowMapper3, cardsWithOperationParams3, getProfileFeaturesParams3);
        }
    }
}
