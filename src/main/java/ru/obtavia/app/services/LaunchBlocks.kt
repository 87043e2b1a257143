package ru.obtavia.app.services

import kotlinx.coroutines.CoroutineScope

/** A merged suspend block (one case of a class that serves many) as the block of [kotlinx.coroutines.launch]. */
fun (suspend (Any?) -> Any?).asLaunchBlock(): suspend CoroutineScope.() -> Unit = { this@asLaunchBlock(this) }

/**
 * A merged suspend-lambda class written out as a Function2 of (receiver, continuation), as the block
 * of [kotlinx.coroutines.launch]: the coroutine machinery starts it through its own create.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("asLaunchBlockOfFunction")
fun Function2<Any?, Any?, Any?>.asLaunchBlock(): suspend CoroutineScope.() -> Unit =
    this as suspend CoroutineScope.() -> Unit
