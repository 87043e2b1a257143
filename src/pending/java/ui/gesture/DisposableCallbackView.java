package ui.gesture;

import app.map.OsmMapView;

import app.widget.ChangeFlowBlock;

public final class DisposableCallbackView extends ChangeFlowBlock {

    public hg.a_2 disposeCallback;

    @Override
    public final void dispose() {
        hg.a_2 callback = this.disposeCallback;
        if (callback != null) {
            callback.invoke();
        }
        super.dispose();
    }

    public DisposableCallbackView(OsmMapView osmMapView) {
        super(osmMapView);
    }
}
