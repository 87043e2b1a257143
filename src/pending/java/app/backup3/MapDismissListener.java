package app.backup3;

import android.content.DialogInterface;

import databinding.MapUIWidgetHolder;

import ru.obtavia.app.map.MapFragment;

public final class MapDismissListener implements DialogInterface.OnDismissListener {
    public final MapFragment fragment;

    public MapDismissListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        MapUIWidgetHolder mapUIWidgetHolder = (MapUIWidgetHolder) this.fragment.binding;
        // The binding may be null, and then there is no dim view to hide. The value 8 is
        // View.GONE.
        if (mapUIWidgetHolder != null) {
            mapUIWidgetHolder.mapLayout.overlayLayout.dimView.setVisibility(8);
        }
    }
}
