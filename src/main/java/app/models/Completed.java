/*
 * A LoadState that holds a finished result. equals and hashCode both delegate to that result, so
 * two Completed objects are equal exactly when their results are.
 */
package app.models;

public final class Completed extends LoadState {
    public final AppEventBase result;

    public Completed(AppEventBase result) {
        this.result = result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // If result is null, this call and hashCode both throw NullPointerException, because
            // they call methods on result directly.
            return (obj instanceof Completed) && this.result.equals(((Completed) obj).result);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public final String toString() {
        return "Completed(result=" + this.result + ")";
    }
}
