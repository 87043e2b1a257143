/*
 * Holds typed references to the map's control layer: a FrameLayout root with its buttons, menus,
 * location marker, scale widgets, measured-distance text and overlays. inflate reads the layout
 * and passes its root to bind. bind looks up eleven views by id in a set order and throws, naming
 * the first one missing, unless all are found. The constructor then fills four more fields by its
 * own lookups, which are not checked, so a missing one leaves its field null instead of failing.
 */
package ru.obtavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.obtavia.R;
import ru.obtavia.app.map.views.ScaleGridWidget;
import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of res/layout/widget_map_ui.xml, the map's controls.
 */
public final class MapUIBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialButton btnQuickAction;
    public final MaterialButton btnRecord;
    public final MaterialButton btnToggleVoicePrompts;
    public final MaterialButton btnToolsMenu;
    /** The satellite button (satelliteButton), which shows the fix's quality. */
    public final ImageView gnssIndicator;
    /** Lies over the map provider's logo: while it shows, the logo opens no link. */
    public final View linkOverlay;
    public final LottieAnimationView locationMarker;
    public final LinearLayout mapButtons;
    public final MaterialButton mapCompass;
    public final MaterialButton mapFixLocationBtn;
    /** The long tap's pin, looked up apart from the views the constructor takes. */
    public final ImageView pin;
    /** The scale bar, looked up apart from the views the constructor takes. */
    public final ru.obtavia.app.map.views.MapScaleWidget mapScaleWidget;
    public final ScaleGridWidget scaleGridWidget;
    public final LinearLayout toolsMenu;
    public final TextView tvMeasuredDistance;

    /**
     * Takes the eleven checked views in the order bind finds them; the remaining four fields are
     * filled from rootView inside the body.
     */
    private MapUIBinding(FrameLayout rootView, MaterialButton btnQuickAction, MaterialButton btnRecord,
            MaterialButton btnToggleVoicePrompts, MaterialButton btnToolsMenu, LottieAnimationView locationMarker, LinearLayout mapButtons,
            MaterialButton mapCompass, MaterialButton mapFixLocationBtn, ScaleGridWidget scaleGridWidget,
            LinearLayout toolsMenu, TextView tvMeasuredDistance) {
        this.rootView = rootView;
        this.btnQuickAction = btnQuickAction;
        this.btnRecord = btnRecord;
        this.btnToggleVoicePrompts = btnToggleVoicePrompts;
        this.btnToolsMenu = btnToolsMenu;
        // findViewById returns null when no view under the root has the id, and nothing here
        // checks the result, unlike bind's lookups. A caller of gnssIndicator, linkOverlay, pin or
        // mapScaleWidget must allow for null.
        this.gnssIndicator = rootView.findViewById(R.id.satelliteButton);
        this.linkOverlay = rootView.findViewById(R.id.linkOverlay);
        this.locationMarker = locationMarker;
        this.mapButtons = mapButtons;
        this.mapCompass = mapCompass;
        this.mapFixLocationBtn = mapFixLocationBtn;
        this.pin = rootView.findViewById(R.id.pin);
        this.mapScaleWidget = ViewBindings.findChildViewById(rootView, R.id.mapScaleWidget);
        this.scaleGridWidget = scaleGridWidget;
        this.toolsMenu = toolsMenu;
        this.tvMeasuredDistance = tvMeasuredDistance;
    }

    /**
     * Returns the FrameLayout root that bind received.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MapUIBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached, so parent only gives layout parameters. The root is added when
     * attachToParent is true, which needs a non-null parent.
     */
    public static MapUIBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_map_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MapUIBinding bind(View rootView) {
        // id always holds the id of the lookup that just ran. After any failed check the code
        // falls through to the throw with that id, so the message names the first missing view.
        int id = R.id.btnQuickAction;
        MaterialButton btnQuickAction = ViewBindings.findChildViewById(rootView, id);
        if (btnQuickAction != null) {
            id = R.id.btnRecord;
            MaterialButton btnRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnRecord != null) {
                id = R.id.btnToggleVoicePrompts;
                MaterialButton btnToggleVoicePrompts = ViewBindings.findChildViewById(rootView, id);
                if (btnToggleVoicePrompts != null) {
                    id = R.id.btnToolsMenu;
                    MaterialButton btnToolsMenu = ViewBindings.findChildViewById(rootView, id);
                    // Unlike the other steps, a missing btnToolsMenu does not exit at once.
                    // locationMarker stays null, the next check fails with id still
                    // R.id.btnToolsMenu, and the message names the tools-menu button.
                    LottieAnimationView locationMarker = null;
                    if (btnToolsMenu != null) {
                        id = R.id.locationMarker;
                        locationMarker = ViewBindings.findChildViewById(rootView, id);
                    }
                    if (locationMarker != null) {
                        id = R.id.mapButtons;
                        LinearLayout mapButtons = ViewBindings.findChildViewById(rootView, id);
                        if (mapButtons != null) {
                            id = R.id.mapCompass;
                            MaterialButton mapCompass = ViewBindings.findChildViewById(rootView, id);
                            if (mapCompass != null) {
                                id = R.id.mapFixLocationBtn;
                                MaterialButton mapFixLocationBtn = ViewBindings.findChildViewById(rootView, id);
                                if (mapFixLocationBtn != null) {
                                    id = R.id.scaleGridWidget;
                                    ScaleGridWidget scaleGridWidget = ViewBindings.findChildViewById(rootView, id);
                                    if (scaleGridWidget != null) {
                                        id = R.id.toolsMenu;
                                        LinearLayout toolsMenu = ViewBindings.findChildViewById(rootView, id);
                                        if (toolsMenu != null) {
                                            id = R.id.tvMeasuredDistance;
                                            TextView tvMeasuredDistance = ViewBindings.findChildViewById(rootView, id);
                                            if (tvMeasuredDistance != null) {
                                                // Reached only when all eleven lookups succeeded.
                                                // The root must be a FrameLayout or this cast
                                                // throws.
                                                return new MapUIBinding((FrameLayout) rootView, btnQuickAction, btnRecord,
                                                        btnToggleVoicePrompts, btnToolsMenu, locationMarker, mapButtons, mapCompass,
                                                        mapFixLocationBtn, scaleGridWidget, toolsMenu, tvMeasuredDistance);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps the numeric id to its full resource name for the message. A layout
        // lacking any of the eleven required ids therefore fails on bind rather than later on
        // first use.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
