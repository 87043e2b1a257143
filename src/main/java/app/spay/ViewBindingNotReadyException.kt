package app.spay

/**
 * One shared instance (Kotlin callers throw the object itself, Java callers its INSTANCE), so its
 * stack trace is the one captured when the class loaded.
 */
object ViewBindingNotReadyException : IllegalStateException("Trying to access viewBinding outside of lifecycle")
