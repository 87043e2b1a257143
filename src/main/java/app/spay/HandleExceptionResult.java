/*
 * Screen event wrapping an error event, compared and hashed through the wrapped value, so results
 * with equal errors behave alike as map keys or in state comparisons.
 */
package app.spay;

public final class HandleExceptionResult extends ShowScreenEventBase {
    public final EventBase exception;

    /**
     * A null exception makes equals and hashCode throw NullPointerException.
     */
    public HandleExceptionResult(EventBase exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HandleExceptionResult) {
                HandleExceptionResult other = (HandleExceptionResult) o;
                if (this.exception.equals(other.exception)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "HandleException(exception=" + this.exception + ')';
    }
}
