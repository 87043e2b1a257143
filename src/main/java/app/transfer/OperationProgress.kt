package app.transfer

/** Progress of an import or export: the item in work ([name]), [current] of [total] items. */
data class OperationProgress(val name: String, val current: Int, val total: Int)
