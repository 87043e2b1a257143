package app.spay

/**
 * What the pay SDK keeps of its server session between calls: the refresh data and id key go to
 * [preferences] (SessionCookieInterceptor writes them), the device marker and geo-sticky cookie
 * live here only. [cookieRegistry] finds those cookies in a reply's Set-Cookie headers.
 */
class SessionStorage(@JvmField val preferences: PreferencesStore) {
    @JvmField
    val cookieRegistry: Regex = Regex("(X-Sdk-Refresh-Data|X-Sdk-Id-Key|X-Geo-Sticky|X-SP-D-M)=[^;,\\]\\s]*")

    @JvmField
    var deviceMarker: String? = null

    @JvmField
    var geoSticky: String? = null

    /** The authorization the current call is made with (the use cases' request params carry it). */
    @JvmField
    var authorization: String? = null

    /** Forgets the session's cookies, the kept ones ([KEPT_COOKIES]) included (log-out). */
    fun clearCookies() {
        preferences.preferences.edit().apply { KEPT_COOKIES.forEach { remove(it) } }.apply()
        geoSticky = null
        deviceMarker = ""
    }

    companion object {
        /** The session cookies kept in [preferences] across starts. */
        val KEPT_COOKIES = listOf("X-Sdk-Refresh-Data", "X-Sdk-Id-Key")
    }
}
