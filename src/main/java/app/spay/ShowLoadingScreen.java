/*
 * Screen event that wraps a RequestFactory as its loading status. Equality, hash and text form
 * come from that object alone.
 */
package app.spay;

public final class ShowLoadingScreen extends ShowScreenEventBase {
    public final RequestFactory loadingStatus;

    public ShowLoadingScreen(RequestFactory loadingStatus2) {
        this.loadingStatus = loadingStatus2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ShowLoadingScreen)) {
                return false;
            }
            // Defers to the status object's own equals. Two events match whenever their statuses
            // do.
            if (!this.loadingStatus.equals(((ShowLoadingScreen) obj).loadingStatus)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // loadingStatus must be non-null, since both this method and equals call it directly.
        return this.loadingStatus.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowLoadingScreen(loadingStatus=" + this.loadingStatus + ")";
    }
}
