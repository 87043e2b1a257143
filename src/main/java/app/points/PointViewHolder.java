/*
 * Row holder for FolderListAdapter that keeps the item binding and a reference to its adapter,
 * which the drag listener uses to look up the row's item.
 */
package app.points;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import databinding.ItemFolderBinding;

public final class PointViewHolder extends ViewHolder {
    public final FolderListAdapter owner;
    public final ItemFolderBinding binding;

    public PointViewHolder(FolderListAdapter owner, ItemFolderBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
