@file:JvmName("ChannelSends")
package app.storage

import kotlinx.coroutines.channels.SendChannel

/**
 * SendChannel.trySend for Java callers (LocationPrefsListener), which cannot call it by its name:
 * sends [value] without suspending and says whether the channel took it.
 */
fun SendChannel<Any?>.trySendValue(value: Any?): Boolean = trySend(value).isSuccess
