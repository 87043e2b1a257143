/*
 * Display text given by a string resource id plus format arguments, compared by both, so an equal
 * id and equal argument lists give equal messages.
 */
package app.spay;

import java.util.List;

public final class ResourceMessage implements UiText {
    public final int resId;
    public final List args;

    public ResourceMessage(int resId, List<Object> args) {
        this.resId = resId;
        this.args = args;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ResourceMessage) {
                ResourceMessage other = (ResourceMessage) o;
                if (this.resId == other.resId && this.args.equals(other.args)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Example: resId 7 with an empty list hashes to 7*31+1 = 218, since an empty List hashes
        // to 1.
        return this.resId * 31 + this.args.hashCode();
    }

    @Override
    public final String toString() {
        return "Resource(resId=" + this.resId + ", args=" + this.args + ')';
    }
}
