package app.spay;

/**
 * The implementation answers isEnabled with a Boolean built from flags set through onEvent.
 */
public interface BnplFeatureHandler {
    Object isEnabled(FeatureQuery featureQuery);

    void onEvent(StateTag stateTag);
}
