package app.log

// The short error form some callers use (Logger.e(msg)): an error line with no arguments.

fun Logger.e(msg: String) = error(msg)

// The same error line under the name some inflaters call when a required view is missing.

fun Logger.fail(msg: String) = error(msg)
