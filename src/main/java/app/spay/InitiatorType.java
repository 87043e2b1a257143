package app.spay;

/** Who started a token revocation (RevokeInitiator); also whom a feature check asks about (by system or by user). */
public interface InitiatorType extends FeatureConfig {}
