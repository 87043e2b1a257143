/*
 * Shows a mixed list of scheme rows, section headers and an add-action row in a RecyclerView, and
 * hands every user action back through the function values given to the constructor.
 * getItemViewType maps each item's runtime type to a view type, and onCreateViewHolder inflates
 * the matching binding. The bind methods either rebind a whole scheme row or, when
 * notifyItemChanged carries a payload, refresh only the part that the payload's type names. The
 * displayed list lives inside ListAdapter and is diffed by DIFF_CALLBACK. The separate items list
 * is edited only by applyUpdates, which neither submits nor notifies anything.
 */
package app.obroro

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.models.LoadState
import app.models.PurchasedScheme
import app.models.StoreScheme
import app.models.UserScheme
import app.models.TrackStorage
import app.models.SchemeBase as SchemeItem
import app.operations.OperationViewHolder
import app.operations.SchemeHeaderAdapterHolder
import app.operations.SchemeHeaderHolder
import app.operations.SchemeToggleListener
import app.operations.TransparencySeekListener
import app.scheme.HeaderScheme
import app.scheme.MaxCountOption
import app.tracks.TrackDiffCallback
import coil.Coil
import coil.request.ImageRequest
import ru.obtavia.R
import ru.obtavia.app.databinding.ItemActionSchemeBinding
import ru.obtavia.app.databinding.ItemHeaderSchemeBinding
import ru.obtavia.app.databinding.ItemLocalSchemeBinding

class ObroRoAdapter(
    private val onItemClick: ObroRoCallback,
    private val onItemCheck: ObroRoLauncher,
    private val onItemDrag: (SchemeItem, ObroRoLauncher) -> Unit,
    private val onCommentClick: ObroRoCallback,
    private val onMapClick: ObroRoLauncher,
    private val onDeleteClick: ObroRoLauncher,
    private val onDownloadClick: ObroRoLauncher,
    private val onVisibilityClick: ObroRoCallback,
    private val onAddClick: ObroRoProvider,
    private val onTransparencyClick: ObroRoProvider,
    private val onEnterClick: ObroRoCallback,
) : ListAdapter<SchemeItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Kept apart from the list ListAdapter displays, so changes here redraw nothing by themselves;
     * only applyUpdates writes to it.
     */
    val items = ArrayList<SchemeItem>()

    /**
     * These numbers must match the branches of onCreateViewHolder: 1 for HeaderScheme, 2 for
     * MaxCountOption and 0 for any other item, whose holder is later cast to OperationViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val count = getItem(position)
        return when (count) {
            is HeaderScheme -> 1
            is MaxCountOption -> 2
            else -> 0
        }
    }

    /**
     * Full bind. The casts rely on onCreateViewHolder having built the holder for the same item
     * type, so a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is HeaderScheme) {
            (holder as SchemeHeaderAdapterHolder).bindHeader(item)
        } else if (item is MaxCountOption) {
            (holder as SchemeHeaderHolder).bindAction()
        } else {
            bindSchemeItem(holder as OperationViewHolder, item)
        }
    }

    /**
     * Partial bind, used when notifyItemChanged carries a payload. Header and action rows ignore
     * payloads and always rebind fully.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        if (item is HeaderScheme) {
            (holder as SchemeHeaderAdapterHolder).bindHeader(item)
            return
        } else if (item is MaxCountOption) {
            (holder as SchemeHeaderHolder).bindAction()
            return
        }

        // With no payload this is a plain change notification, so it falls back to the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is read, even if several changes were merged. Its runtime
            // type picks what to refresh, and a payload of any other type changes nothing.
            val action = payloads.first()
            when (action) {
                is SchemeItem -> {
                    // A whole-item payload rebinds the row from that object rather than from
                    // getItem, for example the finished item that ObroRoCollector sends.
                    val holder = holder as OperationViewHolder
                    bindSchemeItem(holder, action)
                }
                is Boolean -> {
                    // A Boolean payload redraws only the checkbox, using the current item and
                    // onItemCheck.
                    val holder = holder as OperationViewHolder
                    holder.bindCheckbox(action, item, onItemCheck)
                }
                is LoadState -> {
                    val holder = holder as OperationViewHolder
                    holder.bindState(action, item)
                }
                is Float -> {
                    // A Float payload updates only the transparency shown on the row.
                    val holder = holder as OperationViewHolder
                    holder.setTransparency(action)
                }
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        return when (viewType) {
            0 -> {
                OperationViewHolder(ItemLocalSchemeBinding.inflate(inflater, group, false))
            }
            1 -> {
                SchemeHeaderAdapterHolder(
                    ItemHeaderSchemeBinding.inflate(inflater, group, false),
                    onTransparencyClick
                )
            }
            2 -> {
                SchemeHeaderHolder(ItemActionSchemeBinding.inflate(inflater, group, false), onAddClick)
            }
            else -> {
                // Reached only by a view type that getItemViewType never returns.
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    /**
     * Listeners and visibilities are set again on each bind because holders are recycled. A
     * handler or image left over from the previous item would otherwise act for the new one, which
     * is why the non-track branch clears the comment click and cancels the image request.
     */
    private fun bindSchemeItem(holder: OperationViewHolder, item: SchemeItem) {
        val toggleInvoker = PositionInvoker(this, 0)
        val positionInvoker = PositionInvoker(this, 1)
        val itemCheck = onItemCheck
        val itemDrag = onItemDrag
        val mapClick = onMapClick
        val downloadClick = onDownloadClick
        val visibilityClick = onVisibilityClick
        val enterClick = onEnterClick

        val binding = holder.binding
        val root = binding.root
        val mapImageView = binding.iconView
        val waterTextView = binding.infoText
        val updateButton = binding.updateButton
        val titleTextView = binding.nameText
        val transparencySeekBar = binding.transparencySlider
        val expandButton = binding.expandButton
        val commentButton = binding.commentButton
        val dragImageView = binding.dragImageView
        val downloadButton = binding.downloadButton
        val updateIndicator = binding.ivUpdateIndicator
        val deleteButton = binding.deleteButton

        val context = root.context
        titleTextView.text = item.getName()

        (item is PurchasedScheme).let {
            // Purchased schemes get no drag handle; every other type shows it.
            dragImageView.visibility = if (it) View.GONE else View.VISIBLE
        }
        // Seeds the checkbox from isAvailable and the transparency from rating, through the same
        // calls that the Boolean and Float payloads use.
        holder.bindCheckbox(item.isAvailable, item, itemCheck)
        holder.setTransparency(item.rating)

        transparencySeekBar.setOnSeekBarChangeListener(
            TransparencySeekListener(binding, context, mapClick, item)
        )
        // Both update views start hidden on each bind, so a recycled row does not keep them from
        // an earlier item.
        updateIndicator.visibility = View.GONE
        updateButton.visibility = View.GONE
        expandButton.isChecked = item.selected
        expandButton.setOnCheckedChangeListener(SchemeToggleListener(positionInvoker, holder, toggleInvoker))
        if (item is TrackStorage) {
            waterTextView.text = item.waterName()
            val imageUri = item.getUri()
            val imageLoader = Coil.imageLoader(mapImageView.context)
            // allowHardware(false) asks Coil for a software bitmap instead of a hardware one.
            val request = ImageRequest.Builder(mapImageView.context).apply {
                data(imageUri)
                target(mapImageView)
                allowHardware(false)
                placeholder(R.drawable.placeholder_image)
            }.build()
            // The Disposable is kept on the holder so that a later bind of a non-track item can
            // cancel this load before it lands in the recycled image view.
            holder.contentBinder = imageLoader.enqueue(request)

            // A null getPath offers to write a comment; any other value offers to edit one.
            commentButton.text = root.context.getString(
                if (item.getPath() == null) R.string.comments_write_comment
                else R.string.comments_edit_comment
            )
            // OR-ing adds the underline while keeping the view's other paint flags.
            commentButton.paintFlags = commentButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            // Only saved items get a click handler. Otherwise the handler is cleared, so a
            // recycled row cannot fire for a previous item.
            if (item.isSaved()) {
                commentButton.setOnClickListener { enterClick(item) }
            } else {
                commentButton.setOnClickListener(null)
            }

            holder.bindState(item.getTrack(), item)
        } else {
            // Cancels an image request left by a track item previously bound to this holder; the
            // safe call does nothing when none was made.
            holder.contentBinder?.dispose()
            waterTextView.text = context.getString(R.string.user_scheme)
            mapImageView.setImageResource(R.drawable.ic_user_map_image)
            commentButton.setOnClickListener(null)
            holder.updateVisibility(item)
        }
        // Tapping the row itself calls onItemDrag with the item and onItemCheck.
        binding.root.setOnClickListener {
            itemDrag(item, itemCheck)
        }
        // The drag handle's start hook calls onCommentClick with the holder, not the item.
        dragImageView.onStartDragItem = { onCommentClick(holder) }
        deleteButton.setOnClickListener { onItemClick(item) }

        // The update and download buttons lead to the same call, downloadClick with false.
        updateButton.setOnClickListener {
            downloadClick(item, false)
        }
        downloadButton.setOnClickListener {
            downloadClick(item, false)
        }
        // The cancel button in the progress layout calls onVisibilityClick.
        binding.progressLayout.cancelButton.setOnClickListener {
            visibilityClick(item)
        }
    }

    /**
     * Merges selection changes into items by id. A match is replaced in place by a copy whose
     * level moved one step, and an unknown id appends the given scheme adjusted the same way, in
     * the map's iteration order.
     */
    fun applyUpdates(updates: Map<SchemeItem, Boolean>) {
        updates.forEach { (scheme, selected) ->
            items.find { it.id == scheme.id }
                ?.also {
                    val index = items.indexOf(it)
                    items[index] = it.withLevel(selected)
                }
                ?: run {
                    items.add(scheme.withLevel(selected))
                }
        }
    }

    /**
     * Returns a copy with fileSize moved by one, up when selected and down otherwise, but never
     * below 1. For example, fileSize 3 with selected gives 4, while fileSize 1 without it gives 0,
     * which is clamped to 1. Types other than StoreScheme and UserScheme come back unchanged.
     */
    private fun SchemeItem.withLevel(selected: Boolean): SchemeItem {
        val n = fileSize
        val h = if (selected) n + 1 else n - 1
        val m = if (h < 1) 1 else h

        return when (this) {
            is StoreScheme -> {
                // m goes in the eighth position; every other argument is copied from this object.
                StoreScheme(
                    this.id,
                    this.title,
                    this.image,
                    this.water,
                    this.display,
                    this.pathToFile,
                    this.fileVersion,
                    m,
                    this.transparency,
                    this.bounds,
                    this.downloadingProgress,
                    this.isUpdateAvailable,
                    this.isPurchased,
                    this.userCommentId
                )
            }
            is UserScheme -> {
                // m goes in the fifth position; the rest is copied from this object.
                UserScheme(
                    this.id,
                    this.title,
                    this.isAvailable,
                    this.pathToFile,
                    m,
                    this.transparency,
                    this.bounds,
                )
            }
            else -> this
        }
    }

    companion object {
        /**
         * The unchecked cast asserts SchemeItem as the callback's element type so that ListAdapter
         * accepts it.
         */
        @Suppress("UNCHECKED_CAST") private val DIFF_CALLBACK = TrackDiffCallback(11) as androidx.recyclerview.widget.DiffUtil.ItemCallback<SchemeItem>
    }
}
