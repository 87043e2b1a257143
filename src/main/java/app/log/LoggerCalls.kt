package app.log

// The short forms some callers use: a debug line, and a tag for the next line on this thread.

fun Logger.log(msg: String) = debug(msg)

fun Logger.setTag(tag: String) = explicitTag.set(tag)
