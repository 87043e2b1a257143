/*
 * Deferred map action tied to an OsmMapView, where kind picks what invoke does. Kind 0 dispatches
 * a BearingChangeEvent with the current bearing, kind 1 dispatches the camera state, and any other
 * value dispatches the scale; each call returns Unit.
 */
package app.map;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.map.overlay.BearingChangeEvent;

public final class ActionThunk implements Function0 {
    public final int kind;
    public final OsmMapView owner;

    public ActionThunk(OsmMapView osmMapView, int kind) {
        this.kind = kind;
        this.owner = osmMapView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                OsmMapView osmMapView = this.owner;
                // The bearing is read when invoke runs, not when the thunk is built.
                float currentBearing = osmMapView.getCurrentBearing();
                osmMapView.dispatchEvent(new BearingChangeEvent(currentBearing));
                break;
            case 1:
                this.owner.dispatchCameraState();
                break;
            default:
                OsmMapView.dispatchScale(this.owner);
                break;
        }
        return Unit.INSTANCE;
    }
}
