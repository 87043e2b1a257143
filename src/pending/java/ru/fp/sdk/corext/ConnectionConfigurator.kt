/*
 * Adapts the holder's connectionHandler to a function over HttpsURLConnection. Tag 0 runs setup
 * and passes its result through, and any other tag runs bind and returns Unit. The handler is read
 * through value on every invocation.
 */
package ru.fp.sdk.corext

import javax.net.ssl.HttpsURLConnection

class ConnectionConfigurator(
    val holder: SpayApiClient,
    val tag: Int,
) : Function1<HttpsURLConnection, Any?> {
    override operator fun invoke(connection: HttpsURLConnection): Any? =
        when (tag) {
            0 -> setupHeaders(connection)
            else -> bindRequest(connection)
        }

    private fun setupHeaders(connection: HttpsURLConnection): Any? =
        holder.connectionHandler.value.setup(connection)

    private fun bindRequest(connection: HttpsURLConnection): Any? {
        holder.connectionHandler.value.bind(connection)
        return Unit
    }
}
