/*
 * A Handler that redraws the held map view when a message arrives.
 */
package app.ui.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.map.OsmMapView;

public final class RedrawHandler extends Handler {
    public OsmMapView view;

    @Override
    public final void handleMessage(Message msg) {
        // Only messages with what == 0 trigger a redraw. Other codes, or a view that is still
        // null, are ignored.
        if (msg.what == 0) {
            View target = this.view;
            if (target != null) {
                target.invalidate();
            }
        }

    }
}
