package app.callbacks

/**
 * The defaults that DefaultLambda's types 0-2 give. Nothing in the tree creates those types or reads a
 * member of these values, so they declare none.
 */
object ForegroundDefaults

class DefaultHolder

class DefaultSupplier(val kind: Int)
