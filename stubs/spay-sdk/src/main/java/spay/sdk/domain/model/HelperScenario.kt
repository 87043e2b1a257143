package spay.sdk.domain.model

/** The scenario a helper screen was opened for. */
enum class HelperScenario {
    BNPL,
}
