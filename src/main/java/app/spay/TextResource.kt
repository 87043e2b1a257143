package app.spay

/** A string resource with its format args, as the loading states name it. */
typealias TextResource = ResourceMessage
