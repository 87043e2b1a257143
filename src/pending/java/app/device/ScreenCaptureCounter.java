/*
 * Counts screen captures by incrementing a shared static counter on each capture callback.
 */
package app.device;

import android.app.Activity;

public final class ScreenCaptureCounter implements Activity.ScreenCaptureCallback {
    @Override
    public final void onScreenCaptured() {
        ScreenCaptureDetector.captureCount.getAndIncrement();
    }
}
