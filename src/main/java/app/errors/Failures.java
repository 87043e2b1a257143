package app.errors;

/** Thrown failures of generated navigation-argument code. */
public final class Failures {
    private Failures() {
    }

    /** Throws IllegalArgumentException with the given message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
