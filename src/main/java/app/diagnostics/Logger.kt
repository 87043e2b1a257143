package app.diagnostics

import app.log.LoggerRegistry

/**
 * Reports of states the pay SDK's code does not expect, written as errors to the root logger
 * (the caller decides whether to go on).
 */
object Logger {
    /** A screen's view model was made while the sheet's state was [state], which it cannot show. */
    @JvmStatic
    fun unexpectedState(state: Any?) {
        LoggerRegistry.rootLogger.error("Unexpected state: $state")
    }

    /** An event that none of the receiver's branches takes. */
    @JvmStatic
    fun noBranchMatched() {
        LoggerRegistry.rootLogger.error("No branch takes this event")
    }
}
