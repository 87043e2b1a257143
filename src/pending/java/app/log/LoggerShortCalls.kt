package app.log

// The short error form some callers use (Logger.e(msg)): an error line with no arguments.

fun Logger.e(msg: String) = error(msg)
