package app.spay

import app.log.LoggerRegistry

/**
 * The pay sheet's metric events (a touch, a screen shown): written to the log at debug level; the
 * SDK's analytics service is not part of the tree.
 */
fun BaseViewModelScope.send(event: MetricEvent) {
    LoggerRegistry.log(event.toString())
}
