package app.spay

/** Thrown when a pay sheet screen is asked for its view before createBinding gave one. */
object MissingBindingException : IllegalStateException("The screen's view binding is missing")
