/*
 * Immutable snapshot of five network flags with value equality: equals compares all five, and
 * hashCode combines all five.
 */
package app.work.constraints;

public final class NetworkState {
    public final boolean isBlocked;
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * Parameters come in a different order from the field declarations, and positional callers
     * must pass isConnected, isValidated, isMetered, isNotRoaming, isBlocked; swapping two
     * booleans still compiles.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming, boolean isBlocked) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isBlocked = isBlocked;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        return this.isConnected == networkState.isConnected && this.isValidated == networkState.isValidated && this.isMetered == networkState.isMetered && this.isNotRoaming == networkState.isNotRoaming && this.isBlocked == networkState.isBlocked;
    }

    public final int hashCode() {
        // Starts from isConnected's hash times 31, passes the running value, 31 and each of
        // isValidated, isMetered and isNotRoaming to x.s0_2.e in turn, then adds isBlocked's hash;
        // a new field must go into equals, hashCode and toString together.
        return Boolean.hashCode(this.isBlocked) + x.s0_2.e(x.s0_2.e(x.s0_2.e(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated), 31, this.isMetered), 31, this.isNotRoaming);
    }

    public final String toString() {
        return m6.a_2.t(new StringBuilder("NetworkState(isConnected=").append(this.isConnected).append(", isValidated=").append(this.isValidated).append(", isMetered=").append(this.isMetered).append(", isNotRoaming=").append(this.isNotRoaming).append(", isBlocked="), this.isBlocked, ')');
    }
}
