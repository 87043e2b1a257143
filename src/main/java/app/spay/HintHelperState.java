/*
 * Pair of a priority and a HintText with field-wise equality. Its toString labels the object
 * HintHelper, not the class name.
 */
package app.spay;

public final class HintHelperState {
    public final int priority;
    public final HintText text;

    public HintHelperState(int priority, HintText hintText) {
        this.priority = priority;
        this.text = hintText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof HintHelperState)) {
                return false;
            }
            HintHelperState hintHelperState = (HintHelperState) obj;
            // Unequal priorities decide the result before the text is compared. The text must be
            // non-null.
            if (this.priority != hintHelperState.priority || !this.text.equals(hintHelperState.text)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The priority adds 31 times its value. Priority 0 leaves the text hash unchanged, and
        // priority 1 adds 31.
        return this.text.hashCode() + Integer.hashCode(this.priority) * 31;
    }

    @Override
    public final String toString() {
        return "HintHelper(priority=" + this.priority + ", text=" + this.text + ")";
    }
}
