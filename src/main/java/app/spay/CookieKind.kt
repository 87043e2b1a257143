package app.spay

/** The session cookies the pay SDK keeps in its preferences. */
enum class CookieKind { ID_KEY, REFRESH_DATA }

/** The device marker cookie, kept in the session storage only. */
enum class CookieMarker { DEVICE_MARKER }
