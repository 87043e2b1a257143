package spay.sdk.api

/** Where the pay SDK works (stand-in of the SDK's API: the stages the tree names). */
enum class SPayStage {
    Prod,
    SandboxRealBankApp,
    SandBoxWithoutBankApp,
}
