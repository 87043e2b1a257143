/*
 * Event value wrapping a session-id response body. Equality and hash come from the body's own
 * equals and hashCode, so results built from equal bodies are interchangeable as map keys. The
 * body must be non-null for either method to work.
 */
package app.spay;

import spay.sdk.domain.model.response.SessionIdResponseBody;

public final class SessionIdResult extends EventBase {
    public final SessionIdResponseBody sessionIdResponseBody;

    public SessionIdResult(SessionIdResponseBody sessionIdResponseBody) {
        this.sessionIdResponseBody = sessionIdResponseBody;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SessionIdResult) && this.sessionIdResponseBody.equals(((SessionIdResult) obj).sessionIdResponseBody);
    }

    public final int hashCode() {
        return this.sessionIdResponseBody.hashCode();
    }

    public final String toString() {
        return "SessionIdResult(sessionIdResponseBody=" + this.sessionIdResponseBody + ")";
    }
}
