/*
 * Event value carrying a loading status. Equality and hash follow loadingStatus, which must be
 * non-null, and toString labels the value "Loading" rather than with the class name.
 */
package app.spay;

public final class LoadingState extends EventBase {
    public final RequestFactory loadingStatus;

    public LoadingState(RequestFactory requestFactory) {
        this.loadingStatus = requestFactory;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LoadingState) && this.loadingStatus.equals(((LoadingState) obj).loadingStatus);
    }

    public final int hashCode() {
        return this.loadingStatus.hashCode();
    }

    public final String toString() {
        return "Loading(loadingStatus=" + this.loadingStatus + ")";
    }
}
