/*
 * Info window for markers: opening it runs the superclass open, keeps the opened item as a Marker
 * and hides the close button; closing it drops that reference.
 */
package infowindow;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import overlay.Marker;
import overlay.OverlayItem;
import views.MapView;

public final class MarkerInfoWindow extends BasicInfoWindow {
    public Marker mMarkerRef;

    @Override
    public final void onClose() {
        this.mMarkerRef = null;
    }

    @Override
    public final void onOpen(final OverlayItem overlayItem) {
        super.onOpen(overlayItem);
        // Items that are not Markers fail here with ClassCastException.
        this.mMarkerRef = (Marker) overlayItem;
        if (this.mView == null) {
            Log.w("OsmDroid", "Error trapped, MarkerInfoWindow.open, mView is null!");
            return;
        }
        ((ImageView) this.mView.findViewById(closeButtonId)).setVisibility(View.GONE);
    }

    public MarkerInfoWindow(final MapView mapView) {
        super(mapView);
    }
}
