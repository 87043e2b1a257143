/*
 * Screen event that carries a local session id string. Equality, hash and toString are all built
 * from that string.
 */
package app.spay;

import app.text.CharCodec;

public final class SetLocalSessionId extends ShowScreenEventBase {
    public final String localSessionId;

    public SetLocalSessionId(String str) {
        this.localSessionId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SetLocalSessionId)) {
                return false;
            }
            // Plain string equality. The id must be non-null, because equals and hashCode
            // dereference it.
            if (!this.localSessionId.equals(((SetLocalSessionId) obj).localSessionId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.localSessionId.hashCode();
    }

    @Override
    public final String toString() {
        // Produces, for example, SetLocalSessionId(localSessionId=abc) for the id abc.
        return CharCodec.concat("SetLocalSessionId(localSessionId=", this.localSessionId, ")");
    }
}
