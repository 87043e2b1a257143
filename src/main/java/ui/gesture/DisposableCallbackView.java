/*
 * A map controller that runs an optional callback whenever an animation ends, before osmdroid's
 * own end-of-animation handling.
 */
package ui.gesture;

import app.map.OsmMapView;

import org.osmdroid.views.MapController;

import kotlin.jvm.functions.Function0;

public final class DisposableCallbackView extends MapController {

    /**
     * May be null, which means no callback; it is read once per animation end, so replacing it
     * affects the next one.
     */
    public Function0 disposeCallback;

    @Override
    public final void onAnimationEnd() {
        Function0 callback = this.disposeCallback;
        if (callback != null) {
            callback.invoke();
        }
        super.onAnimationEnd();
    }

    public DisposableCallbackView(OsmMapView osmMapView) {
        super(osmMapView);
    }
}
