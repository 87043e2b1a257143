/*
 * Loading state that wraps one RequestFactory status, equal to another state when the statuses are
 * equal and hashed by the status.
 */
package app.spay;

public final class ShowLoading extends BaseState {

    public final RequestFactory loadingStatus;

    public ShowLoading(RequestFactory loadingStatus) {
        this.loadingStatus = loadingStatus;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShowLoading) {
                RequestFactory status = this.loadingStatus;
                // A null status makes equals and hashCode throw NullPointerException.
                if (!status.equals(((ShowLoading) o).loadingStatus)) {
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
        return this.loadingStatus.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowLoading(loadingStatus=" + this.loadingStatus + ")";
    }
}
