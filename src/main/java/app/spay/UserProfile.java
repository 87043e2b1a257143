package app.spay;

/**
 * Event that holds an OutOfQuotaPolicy mode. Equality, hash and text all come from that mode.
 */
public final class UserProfile extends EventBase {
    public final OutOfQuotaPolicy mode;

    public UserProfile(OutOfQuotaPolicy tokenizationMode) {
        this.mode = tokenizationMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof UserProfile)) {
                return false;
            }
            // Two profiles are equal exactly when their modes are equal under the mode's equals. A
            // null mode makes this throw.
            if (!this.mode.equals(((UserProfile) obj).mode)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.mode.hashCode();
    }

    @Override
    public final String toString() {
        return "UserProfile(mode=" + this.mode + ")";
    }
}
