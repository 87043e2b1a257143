package app.spay;

/** What a feature handler's isEnabled is asked with (BnplFeatureHandler reads none of it). */
public interface FeatureConfig {}
