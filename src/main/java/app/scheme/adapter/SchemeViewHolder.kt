/*
 * Binds one store scheme row of the adapter's current list to its views: text, rating, preview
 * image and click handlers, then the action area chosen by the download state. For the idle,
 * installed and update states, bind calls bindPurchase, showInstalled or showUpdateAvailable. bind
 * never calls showLoading or showDownloading. Each state method sets the visibility of the buy,
 * open, update and downloading views itself, so the last one called decides what a row shows,
 * including a row reused for another item.
 */
package app.scheme.adapter

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.models.Scheme
import app.models.LoadState
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.databinding.ItemStoreSchemeBinding
import app.models.DownloadIdle
import app.models.Installed
import app.models.UpdateAvailable
import coil.request.ImageRequest
import coil.Coil
import app.spay.FocusOrTouchTask
import ru.obtavia.R

internal class SchemeViewHolder(
    val listener: SchemesStoreAdapter,
    val binding: ItemStoreSchemeBinding
) :
    ViewHolder(binding.root) {

    fun bind(position: Int) {
        // The entry at position must be a Scheme; any other list type fails the cast with
        // ClassCastException.
        val item = listener.currentList[position] as Scheme
        val context = binding.root.context

        binding.nameView.text = item.name
        binding.versionView.text = context.getString(R.string.scheme_version, item.fileVersion)
        binding.sizeView.text = context.getString(R.string.item_file_size, item.fileSize)

        val rating = item.rating

        binding.ratingView.text = rating.average.toString()

        // Both branches set the listener, underline, visibility and dividers, so a recycled holder
        // never keeps the previous item's rating state; INVISIBLE rather than GONE keeps the
        // rating's layout space.
        if (rating.count > 0) {
            binding.root.post(FocusOrTouchTask(binding.ratingView, binding.root, 1))
            binding.ratingView.setOnClickListener(SchemeClickListener(listener, item, 0))
            // Sets only the underline bit; the else branch clears just that bit with and inv(),
            // leaving the other paint flags intact.
            binding.ratingView.paintFlags = binding.ratingView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.ratingView.visibility = View.VISIBLE

            binding.bottomDivider.visibility = View.VISIBLE
            binding.topDivider.visibility = View.VISIBLE
        } else {
            binding.ratingView.setOnClickListener(null)
            binding.ratingView.paintFlags = binding.ratingView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            binding.ratingView.visibility = View.INVISIBLE

            binding.bottomDivider.visibility = View.INVISIBLE
            binding.topDivider.visibility = View.INVISIBLE
        }

        // The request goes onto Coil's shared loader and shows the placeholder until the image
        // loads; hardware bitmaps are turned off so the result is a software bitmap.
        val imageLoader = Coil.imageLoader(binding.previewView.context)
        val request = ImageRequest.Builder(binding.previewView.context)
            .data(item.preview)
            .target(binding.previewView)
            .allowHardware(false)
            .placeholder(R.drawable.placeholder_image)
            .build()
        imageLoader.enqueue(request)

        binding.previewView.setOnClickListener(SchemeClickListener(listener, item, 1))

        binding.openButton.setOnClickListener(SchemeActionClickListener(listener, item, this, 0))
        // Unlike the other action listeners, the cancel handler uses the overload that takes the
        // holder first and no index.
        binding.downloadingGroup.cancelButton.setOnClickListener(
            SchemeActionClickListener(
                this,
                item,
                listener
            )
        )
        binding.updateButton.setOnClickListener(SchemeActionClickListener(listener, item, this, 2))

        binding.downloadingView.setOnClickListener(SchemeClickListener(listener, item, 2))
        binding.buyButton.setOnClickListener(SchemeClickListener(listener, item, 3))

        // Only these three states pick the action area; any other progress value leaves the action
        // views as they were.
        when (item.downloadingProgress) {
            DownloadIdle -> {
                bindPurchase(item)
            }

            Installed -> showInstalled(item.fileVersion)

            UpdateAvailable -> showUpdateAvailable()

            else -> {}
        }

        // Snapshots the layout's current constraints now and re-applies them in a task posted to
        // the container, so the apply runs after bind has returned.
        val set = ConstraintSet()
        set.clone(binding.layout)

        binding.container.post { set.applyTo(binding.layout) }
    }

    fun bindPurchase(item: Scheme) {
        // A scheme counts as owned if it is free, bought through billing, or marked purchased.
        val purchased = item.free || item.billingPurchased || item.purchased
        val prices = item.prices
        val context = binding.root.context

        when {
            purchased -> {
                binding.buyButton.visibility = View.INVISIBLE
                binding.downloadingView.visibility = View.INVISIBLE
                binding.openButton.visibility = View.VISIBLE
            }

            else -> {
                binding.openButton.visibility = View.INVISIBLE
                binding.buyButton.text =
                    if (prices.google != 0) {
                        context.getString(R.string.item_buy, prices.google)
                    } else context.getString(R.string.item_buy_null_cost)
                binding.buyButton.visibility = View.VISIBLE
                binding.downloadingView.visibility = View.INVISIBLE
            }
        }

        // Hides the update and downloading views for both branches and resets progress to 0, so a
        // reused row shows no leftover download progress.
        binding.downloadingView.visibility = View.INVISIBLE
        binding.updateLabel.visibility = View.INVISIBLE
        binding.updateButton.visibility = View.INVISIBLE
        binding.downloadingGroup.root.visibility = View.INVISIBLE
        binding.downloadingGroup.progressIndicator.progress = 0
    }

    fun showInstalled(version: String?) {
        val context = binding.root.context

        binding.versionView.text = context.getString(R.string.scheme_version, version)

        // Secondary text color on the size icon tint and on both texts marks the installed state;
        // showUpdateAvailable sets the accent variant in the same three places.
        binding.sizeView.compoundDrawableTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.textColorSecondary)
            )
        binding.sizeView.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary))
        binding.versionView.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary))
        binding.updateLabel.visibility = View.INVISIBLE
        binding.updateButton.visibility = View.INVISIBLE
        binding.openButton.visibility = View.INVISIBLE
        binding.buyButton.visibility = View.INVISIBLE
        binding.downloadingGroup.root.visibility = View.INVISIBLE
        // In the installed state the downloading view is the only visible action view.
        binding.downloadingView.visibility = View.VISIBLE
    }

    fun showUpdateAvailable() {
        val context = binding.root.context

        binding.versionView.text = context.getString(R.string.scheme_update_available)

        binding.sizeView.compoundDrawableTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.colorSecondaryVariant)
            )
        binding.sizeView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorSecondaryVariant
            )
        )
        binding.versionView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorSecondaryVariant
            )
        )
        binding.updateLabel.visibility = View.VISIBLE
        binding.updateButton.visibility = View.VISIBLE
        binding.buyButton.visibility = View.INVISIBLE
        binding.openButton.visibility = View.INVISIBLE
        binding.downloadingGroup.root.visibility = View.INVISIBLE
        binding.downloadingView.visibility = View.INVISIBLE
    }

    /**
     * Shows only the downloading group; progress and the update label are left as they were, and
     * showDownloading sets the progress after this.
     */
    fun showLoading() {
        binding.updateButton.visibility = View.INVISIBLE
        binding.buyButton.visibility = View.INVISIBLE
        binding.openButton.visibility = View.INVISIBLE
        binding.downloadingGroup.root.visibility = View.VISIBLE
        binding.downloadingView.visibility = View.INVISIBLE
    }

    /**
     * A download in progress: the downloading group with its progress (0-100), as showLoading.
     */
    fun showDownloading(percent: Int) {
        showLoading()
        binding.downloadingGroup.progressIndicator.progress = percent
    }
}
