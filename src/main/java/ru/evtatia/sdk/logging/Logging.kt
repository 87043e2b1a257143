package ru.evtatia.sdk.logging

/** The SDKs' switch for their debug log lines (failed intents and the like); off unless the host turns it on. */
object Logging {
    @JvmStatic
    var enabled: Boolean = false
}
