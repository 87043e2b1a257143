/*
 * Load state carrying an integer percent. Two Loading objects are equal only when their percents
 * match. No range is enforced, so any int is accepted.
 */
package app.models;

public final class Loading extends LoadState {
    public final int percent;

    public Loading(int percent) {
        this.percent = percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Loading) && this.percent == ((Loading) obj).percent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so Loading(40) hashes to 40.
        return Integer.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        return "Loading(percent=" + this.percent + ")";
    }
}
