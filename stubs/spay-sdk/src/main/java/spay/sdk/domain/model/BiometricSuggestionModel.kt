package spay.sdk.domain.model

/** The server's offer to confirm payments by biometrics (stand-in: the tree reads none of its fields). */
class BiometricSuggestionModel
