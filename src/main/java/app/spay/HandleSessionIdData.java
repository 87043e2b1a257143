/*
 * Screen event wrapping a session-id response body; it is equal to another such event when the
 * bodies are equal, and it prints the body's own text.
 */
package app.spay;

import spay.sdk.domain.model.response.SessionIdResponseBody;

public final class HandleSessionIdData extends ShowScreenEventBase {

    public final SessionIdResponseBody sessionIdResponseBody;

    public HandleSessionIdData(SessionIdResponseBody sessionIdResponseBody) {
        this.sessionIdResponseBody = sessionIdResponseBody;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HandleSessionIdData) {
                SessionIdResponseBody body = this.sessionIdResponseBody;
                // Delegates to the body's equals, so a null body makes this and hashCode throw
                // NullPointerException.
                if (!body.equals(((HandleSessionIdData) o).sessionIdResponseBody)) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.sessionIdResponseBody.hashCode();
    }

    @Override
    public final String toString() {
        return "HandleSessionIdData(sessionIdResponseBody=" + this.sessionIdResponseBody + ")";
    }
}
