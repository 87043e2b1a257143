package app.points.ui;

import android.widget.CompoundButton;

import app.models.PointWithFolderName;

/**
 * The visibility checkbox of a point row: hands the row's point to the adapter's
 * onVisibilityToggle (the checked flag itself is not passed).
 */
public final class PointVisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PointAdapter adapter;
    public final PointWithFolderName item;

    public PointVisibilityCheckListener(PointAdapter adapter, PointWithFolderName item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        adapter.onVisibilityToggle.invoke(item.point);
    }
}
