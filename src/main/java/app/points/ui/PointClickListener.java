/*
 * Sends a click on a point row to one of the adapter's two click callbacks, passing along the
 * point captured at bind time; the int given at construction picks which callback.
 */
package app.points.ui;

import android.view.View;

import ru.obtavia.domain.models.Point;

public final class PointClickListener implements View.OnClickListener {
    /**
     * 0 picks onPointClick; any other value picks onEditClick.
     */
    public final int clickType;
    public final PointAdapter adapter;
    public final Point point;

    public PointClickListener(PointAdapter pointAdapter, Point point, int i) {
        this.clickType = i;
        this.adapter = pointAdapter;
        this.point = point;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                PointAdapter pointAdapter = this.adapter;
                Point point = this.point;
                pointAdapter.onPointClick.invoke(point);
                return;
            default:
                PointAdapter pointAdapter2 = this.adapter;
                Point point2 = this.point;
                pointAdapter2.onEditClick.invoke(point2);
                return;
        }
    }
}
