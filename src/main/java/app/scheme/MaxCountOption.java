/*
 * A fixed scheme option with zero bounds whose reported file size is always Integer.MAX_VALUE, set
 * once in the constructor.
 */
package app.scheme;

import app.models.BoundingBox;
import app.models.SchemeBase;

public final class MaxCountOption extends SchemeBase {
    public final int maxValue;

    public MaxCountOption() {
        super("action", "title", "", BoundingBox.ZERO, 0.0F, false);
        maxValue = Integer.MAX_VALUE;
    }

    @Override
    public final int getFileSize() {
        return this.maxValue;
    }
}
