package app.points

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.models.FolderWithPointsCount
import databinding.ItemFolderBinding

/**
 * The points screen's folders list. At most one row is selected ([selectedPosition], -1 for
 * none): a tap selects a folder and shows its points, a second tap clears it. The callbacks, in the
 * order of PointsCallback's types 0-4: edit the folder, filter the points by it (null: all),
 * switch its visibility, delete it, export it (by id).
 */
class FolderListAdapter(
    @JvmField val onPointChecked: PointsCallback,
    @JvmField val onFolderMore: PointsCallback,
    @JvmField val onFolderClick: PointsCallback,
    @JvmField val onVisibilityToggle: PointsCallback,
    @JvmField val onFolderSelected: PointsCallback,
) : ListAdapter<FolderWithPointsCount, PointViewHolder>(DIFF) {

    @JvmField
    var selectedPosition = -1

    public override fun getItem(position: Int): FolderWithPointsCount = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder =
        PointViewHolder(this, ItemFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        val item = getItem(position)
        val folder = item.folder
        val binding = holder.binding
        binding.title.text = folder.name
        binding.count.text = item.pointsCount.toString()
        // The listener is dropped while the box is set, so binding a row reports no switch.
        binding.visibleCheck.setOnCheckedChangeListener(null)
        binding.visibleCheck.isChecked = folder.visible
        binding.visibleCheck.setOnCheckedChangeListener(FolderVisibilityCheckListener(this, folder))
        binding.container.isSelected = position == selectedPosition
        binding.root.setOnClickListener(SelectionClickListener(this, position, item))
        binding.moreButton.setOnClickListener(FolderActionsClickListener(this, folder))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<FolderWithPointsCount>() {
            override fun areItemsTheSame(oldItem: FolderWithPointsCount, newItem: FolderWithPointsCount) =
                oldItem.folder.id == newItem.folder.id

            override fun areContentsTheSame(oldItem: FolderWithPointsCount, newItem: FolderWithPointsCount) =
                oldItem == newItem
        }
    }
}
