package ui.gesture;

import app.map.OsmMapView;

import app.widget.ChangeFlowBlock;

import kotlin.jvm.functions.Function0;

public final class DisposableCallbackView extends ChangeFlowBlock {

    public Function0 disposeCallback;

    @Override
    public final void dispose() {
        Function0 callback = this.disposeCallback;
        if (callback != null) {
            callback.invoke();
        }
        super.dispose();
    }

    public DisposableCallbackView(OsmMapView osmMapView) {
        super(osmMapView);
    }
}
