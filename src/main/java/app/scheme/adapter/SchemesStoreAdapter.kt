/*
 * Lists store schemes in a RecyclerView, diffing rows with TrackDiffCallback and creating
 * SchemeViewHolder rows from item_store_scheme. A full bind delegates to the holder's bind with
 * its current adapter position. A partial bind takes a Scheme payload and switches on its
 * downloadingProgress to update only the download or purchase part of the row. Stable ids come
 * from each scheme id's hash, so rows keep their identity across list submissions. The seven
 * handler properties are only stored here, and each holder receives the adapter itself.
 */
package app.scheme.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemStoreSchemeBinding
import app.models.DownloadIdle
import app.models.Installed
import app.models.Loading
import app.models.Queued as Pending
import app.models.Scheme
import app.models.UpdateAvailable
import app.tracks.TrackDiffCallback
import ru.obtavia.R

class SchemesStoreAdapter(
    val imageLoader: SchemesStoreHandler,
    val updateHandler: SchemesStoreHandler,
    val openHandler: SchemesStoreHandler,
    val snapShotsOpenHandler: SchemesStoreHandler,
    val deleteHandler: SchemesStoreHandler,
    val downloadHandler: SchemesStoreHandler,
    val buyEnClick: SchemesStoreHandler,
) : ListAdapter<Scheme, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Stable ids assume each scheme id's hashCode is unique within the current list.
        return currentList[position].id.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as SchemeViewHolder
        // The holder binds by its bindingAdapterPosition rather than by the passed position.
        mHolder.bind(mHolder.bindingAdapterPosition)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val holder = viewHolder as SchemeViewHolder
        // An empty payload list means a full rebind, the same as the two-argument overload.
        if (payloads.isEmpty()) {
            holder.bind(holder.bindingAdapterPosition)

            return
        }

        // Only the latest payload is used; earlier payloads queued for this row are outdated.
        val payload = payloads.last()

        // A payload of any other type is ignored and leaves the row as it is.
        if (payload !is Scheme) return

        // DownloadingState values not listed here fall to the else branch and change nothing.
        when (val state = payload.downloadingProgress) {
            is Loading -> {
                holder.showDownloading(state.percent)
            }

            Pending -> {
                holder.showLoading()
            }

            DownloadIdle -> {
                holder.bindPurchase(payload)
            }

            UpdateAvailable -> {
                holder.showUpdateAvailable()
            }

            Installed -> {
                holder.showInstalled(payload.fileVersion)
            }

            else -> Unit
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val parane = inflater.inflate(R.layout.item_store_scheme, parent, false)

        return SchemeViewHolder(
            this,
            ItemStoreSchemeBinding.bind(parane)
        )
    }

    /**
     * Returns -1 when no scheme in the current list has the id, as indexOfFirst does.
     */
    fun indexOfSchemeId(id: String): Int {
        return this.currentList.indexOfFirst { scheme ->
            scheme.id == id
        }
    }

    companion object {


        /**
         * The cast is unchecked, so comparisons rely on TrackDiffCallback working on Scheme
         * objects.
         */
        @Suppress("UNCHECKED_CAST") val DIFF_CALLBACK = TrackDiffCallback(12) as androidx.recyclerview.widget.DiffUtil.ItemCallback<Scheme>
    }
}
