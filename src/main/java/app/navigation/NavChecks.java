package app.navigation;

/** Failed checks of navigation arguments. */
public final class NavChecks {
    private NavChecks() {
    }

    /** Throws IllegalStateException with the message prefix + subject + suffix. */
    public static void illegalState(String prefix, Object subject, String suffix) {
        throw new IllegalStateException(prefix + subject + suffix);
    }
}
