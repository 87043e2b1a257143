/*
 * Adds nothing to its superclass; the constructor only forwards the timeout value.
 */
package app.device;

import review.BaseReviewMode;

public final class SmallTaskBase extends BaseReviewMode {
    public SmallTaskBase(int timeoutMs) {
        super(timeoutMs);
    }
}
