package spay.sdk.domain.model.response

/** The payments server's answer to the session request. */
data class SessionIdResponseBody(val sessionId: String?)
