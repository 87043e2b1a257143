package app.spay;

/**
 * A feature handler: the implementation answers isEnabled with a Boolean built from flags set
 * through its state callbacks (BnplFeatureHandler serves several, selected by featureId).
 */
public interface BnplFeatureHandlerBase {
    Object isEnabled(FeatureConfig config);

    void onStateChanged(AudioStateBase state);
}
