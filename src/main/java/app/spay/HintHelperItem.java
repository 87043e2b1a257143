/*
 * Immutable pair of a priority and a HintText, with value equality over both fields.
 */
package app.spay;

public final class HintHelperItem {
    public final int priority;
    public final HintText text;

    public HintHelperItem(int priority, HintText hintText) {
        this.priority = priority;
        this.text = hintText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof HintHelperItem)) {
                return false;
            }
            HintHelperItem hintHelperItem = (HintHelperItem) obj;
            // Both fields must match. The text is compared with equals and must be non-null.
            if (this.priority != hintHelperItem.priority || !this.text.equals(hintHelperItem.text)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiplier 31. For priority 2 and a text hashing to h, the result is h +
        // 62.
        return this.text.hashCode() + Integer.hashCode(this.priority) * 31;
    }

    @Override
    public final String toString() {
        return "HintHelperItem(priority=" + this.priority + ", text=" + this.text + ")";
    }
}
