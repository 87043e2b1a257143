package app.utils

import kotlinx.coroutines.channels.SendChannel

/** The channel that collectFlowAt feeds: each flow's values go in as IndexedValue, and the last flow to end closes it. */
interface ChannelSender : SendChannel<Any?>
