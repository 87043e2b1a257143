// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api), which the tree does not hold.
// Only a(Byte), which app.network.ActionDispatcher 19 calls: the per-byte step of writing bytes as a hex string.
package ru.evtatia.sdk.auth.api

object TokenUtils {
    /** One byte as two lowercase hex digits (-1 gives "ff"). */
    @JvmStatic
    fun a(byte: Byte): CharSequence = "%02x".format(byte)
}
