package app.spay

import okhttp3.Request

/**
 * The pay SDK's session on the way out: [prepareRequest] puts the cookies [storage] kept, the
 * authorization and the pod the server stuck the session to ([tokenHolder], header x-pod-sticky)
 * on each request. SessionCookieInterceptor keeps what the replies set.
 */
class ScreenshotFileObserver(
    @JvmField val storage: SessionStorage,
    @JvmField val tokenHolder: TokenHolder,
) {
    fun prepareRequest(request: Request): Request {
        val prefs = storage.preferences
        val cookies =
            SessionStorage.KEPT_COOKIES
                .filter { prefs.contains(it) }
                .map { prefs.readValue(it, "").toString() }
                .plus(listOfNotNull(storage.geoSticky, storage.deviceMarker))
                .filter { it.isNotBlank() }
        val builder = request.newBuilder()
        if (cookies.isNotEmpty()) builder.header("Cookie", cookies.joinToString("; "))
        storage.authorization?.let { builder.header("Authorization", it) }
        tokenHolder.token?.let { builder.header("x-pod-sticky", it) }
        return builder.build()
    }
}
