package spay.sdk.api

/** What the pay SDK answers when asked whether it can pay now (stand-in: the kinds the tree names). */
sealed class SdkReadyCheckResult {
    object Ready : SdkReadyCheckResult()

    object NotReady : SdkReadyCheckResult()
}
