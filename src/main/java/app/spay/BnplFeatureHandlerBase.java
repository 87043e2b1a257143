package app.spay;

/**
 * A feature handler: the implementation answers isEnabled with a Boolean built from flags set
 * through its state callbacks (BnplFeatureHandler serves several, selected by featureId).
 */
public interface BnplFeatureHandlerBase {
    Object isEnabled(FeatureConfig config);

    default void onStateChanged(AudioStateBase state) {}

    /** A toggle of the feature (BnplFeatureHandlerImpl: the merchant's, the bank's, the user's). */
    default void onEvent(StateTag tag) {}
}
