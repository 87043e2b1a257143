package app.spay;

/** Who started a token revocation (RevokeInitiator). */
public interface InitiatorType {}
