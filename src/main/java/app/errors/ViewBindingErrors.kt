package app.errors

/** The failure of a view binding whose layout lacks a required view. */
object ViewBindingErrors {
    /** Throws [NullPointerException] with [message], as a generated binding's bind does. */
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
