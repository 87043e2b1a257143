/*
 * Holds one point row's binding and its adapter, and redraws the parts that change without a full
 * bind. bindVisibility dims the row and syncs the checkbox, then calls bindSelection, which paints
 * the background from the adapter's selection tracker.
 */
package app.points.ui;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import app.models.PointWithFolderName;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.selection.SelectionTracker;

import ru.obtavia.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import databinding.ItemPointBinding;

public final class PointViewHolder extends ViewHolder {
    public final PointAdapter adapter;
    public final ItemPointBinding binding;

    public PointViewHolder(PointAdapter pointAdapter, ItemPointBinding itemPointBinding) {
        super(itemPointBinding.root);
        this.adapter = pointAdapter;
        this.binding = itemPointBinding;
    }

    /**
     * Visible points draw at full opacity and hidden ones at half, across the name, date, icon,
     * folder, chevron and divider.
     */
    public final void bindVisibility(PointWithFolderName pointWithFolderName) {
        boolean z = pointWithFolderName.point.visible;
        ItemPointBinding itemPointBinding = this.binding;
        View pointName = itemPointBinding.tvPointName;
        CompoundButton visibilityToggle = itemPointBinding.visibilityToggle;
        pointName.setAlpha(z ? 1.0f : 0.5f);
        itemPointBinding.tvPointDate.setAlpha(z ? 1.0f : 0.5f);
        itemPointBinding.ivPointIcon.setAlpha(z ? 1.0f : 0.5f);
        itemPointBinding.tvPointFolder.setAlpha(z ? 1.0f : 0.5f);
        itemPointBinding.ivChevron.setAlpha(z ? 1.0f : 0.5f);
        itemPointBinding.textDivider.setAlpha(z ? 1.0f : 0.5f);
        // The listener is removed before setChecked so that setting the box from data does not
        // fire a change event; a fresh listener for this item is attached afterwards.
        visibilityToggle.setOnCheckedChangeListener(null);
        visibilityToggle.setChecked(z);
        PointAdapter pointAdapter = this.adapter;
        visibilityToggle.setOnCheckedChangeListener(new PointVisibilityCheckListener(pointAdapter, pointWithFolderName));
        bindSelection(pointWithFolderName);
    }

    /**
     * Does nothing while the adapter has no tracker; otherwise it paints the background in the
     * primary container colour when the point id is in the selection and in the plain background
     * colour when it is not.
     */
    public final void bindSelection(PointWithFolderName pointWithFolderName) {
        SelectionTracker<String> selectionState = this.adapter.selectedIds;
        if (selectionState != null) {
            ItemPointBinding itemPointBinding = this.binding;
            View container = itemPointBinding.pointContainer;
            Context context = itemPointBinding.root.getContext();
            String id = pointWithFolderName.point.id;
            container.setBackgroundColor(ContextCompat.getColor(context, selectionState.getSelection().contains(id) ? R.color.colorPrimaryContainer : R.color.colorBackground));
        }
    }
}
