/*
 * Event holding a failure description, compared by value; equality and hash depend only on the
 * description string.
 */
package app.spay;

import app.text.CharCodec;

public final class ExceptionFailure extends EventBase {
    public final String description;

    public ExceptionFailure(String description) {
        this.description = description;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ExceptionFailure) {
                ExceptionFailure other = (ExceptionFailure) o;
                // This throws NullPointerException when this instance's description is null; a
                // null on the other side only gives false.
                if (description.equals(other.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return description.hashCode();
    }

    @Override
    public final String toString() {
        // The text uses the label Exception, not the class name.
        return CharCodec.concat("Exception(description=", description, ")");
    }
}
