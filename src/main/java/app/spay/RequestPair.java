package app.spay;

/**
 * Immutable holder that bundles an SdkMarker with FeatureSettings. The constructor takes the
 * marker first.
 */
public final class RequestPair {
    public final FeatureSettings featureSettings;
    public final SdkMarker sdkMarker;

    public RequestPair(SdkMarker sdkMarker, FeatureSettings featureSettings) {
        this.sdkMarker = sdkMarker;
        this.featureSettings = featureSettings;
    }
}
