/*
 * Holds typed references to the map screen's root FrameLayout, the container the map is placed in
 * and the MapUIWidget of controls. inflate hands the inflated root to bind, which finds both
 * children by id and throws, naming the first one missing.
 */
package ru.obtavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obtavia.R;
import ru.obtavia.app.map.views.MapUIWidget;

/**
 * View binding of res/layout/fragment_map.xml, the map screen.
 */
public final class FragmentMapBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout mapContainer;
    public final MapUIWidget mapUIWidget;

    private FragmentMapBinding(FrameLayout rootView, FrameLayout mapContainer, MapUIWidget mapUIWidget) {
        this.rootView = rootView;
        this.mapContainer = mapContainer;
        this.mapUIWidget = mapUIWidget;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only lends layout parameters, then adds the root
     * itself when asked. attachToParent needs a non-null parent.
     */
    public static FragmentMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMapBinding bind(View rootView) {
        // id tracks the lookup in progress. If mapContainer is absent, the second lookup never
        // runs and the message names R.id.mapContainer.
        int id = R.id.mapContainer;
        FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
        if (mapContainer != null) {
            id = R.id.mapUIWidget;
            MapUIWidget mapUIWidget = ViewBindings.findChildViewById(rootView, id);
            if (mapUIWidget != null) {
                // The root must be a FrameLayout; any other root type fails this cast.
                return new FragmentMapBinding((FrameLayout) rootView, mapContainer, mapUIWidget);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
