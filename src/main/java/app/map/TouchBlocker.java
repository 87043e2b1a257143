/*
 * Touch listener that returns true for every event, so the view consumes all touches and its own
 * touch handling never receives them.
 */
package app.map;

import android.view.MotionEvent;
import android.view.View;

import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase;

public final class TouchBlocker implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BitmapTileSourceBase tileSource = OsmMapView.defaultTileSource;
        return true;
    }
}
