/*
 * On dialog dismissal, hides the pin in the map fragment's UI widget by setting its visibility to
 * 8, which is View.GONE.
 */
package app.backup3;

import android.content.DialogInterface;

import ru.obtavia.databinding.FragmentMapBinding;

import ru.obtavia.app.map.MapFragment;

public final class MapDismissListener implements DialogInterface.OnDismissListener {
    public final MapFragment fragment;

    public MapDismissListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        FragmentMapBinding mapUIWidgetHolder = (FragmentMapBinding) this.fragment.binding;
        // When the fragment's binding is null, dismissal changes nothing.
        if (mapUIWidgetHolder != null) {
            mapUIWidgetHolder.mapUIWidget.getBinding().pin.setVisibility(8);
        }
    }
}
