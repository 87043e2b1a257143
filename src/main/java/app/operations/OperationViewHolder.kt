/*
 * Binds one scheme row of a RecyclerView list: the checkbox, the dimming for busy download states,
 * the transparency text and slider, and which action, progress and saved views are shown.
 * bindState stores the LoadState in the holder and then calls updateVisibility, which reads that
 * stored state, so state changes should go through bindState. bindState also sets the checkbox
 * visibility, so when it runs after bindCheckbox its choice is the one that stays. Views are
 * reused between items, so any view a branch leaves alone keeps whatever the previous binding set.
 */
package app.operations

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.obroro.ObroRoLauncher
import app.models.Completed
import app.models.DownloadAvailable
import app.models.DownloadFinished
import app.models.DownloadIdle
import app.models.DownloadPending
import app.models.Loading
import app.models.LoadState
import app.models.PurchasedScheme
import app.models.SchemeBase
import app.models.StoreScheme
import app.models.TrackStorage
import app.models.UserScheme
import com.google.android.material.progressindicator.LinearProgressIndicator
import ru.obtavia.app.databinding.ItemLocalSchemeBinding
import ru.obtavia.R

class OperationViewHolder(val binding: ItemLocalSchemeBinding) :
    androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.getRoot()) {
    /**
     * Coil request handle kept with the row; null until one is stored.
     */
    var contentBinder: coil.request.Disposable? = null
    /**
     * Last state passed to bindState and read by updateVisibility; a freshly created holder starts
     * as DownloadIdle.
     */
    var state: LoadState = DownloadIdle

    /** The row's position in the adapter, or null while it has none (a removed or not yet laid out row). */
    fun adapterPositionOrNull(): Int? = bindingAdapterPosition.takeIf { it != androidx.recyclerview.widget.RecyclerView.NO_POSITION }

    /**
     * Bind fields related to checkbox/download state.
     */
    fun bindCheckbox(checked: Boolean, item: SchemeBase, handlers: ObroRoLauncher) {
        val cb = binding.checkbox
        // The old listener is removed first so that setting the checked value on a recycled row
        // does not notify the SchemeCheckListener of the item previously bound here.
        cb.setOnCheckedChangeListener(null)
        // Only store and user schemes get the checked value; for any other type the checkbox keeps
        // the value left from the row's previous item.
        if (item is StoreScheme || item is UserScheme) {
            cb.setChecked(checked)
        }
        // INVISIBLE hides purchased schemes' checkbox but keeps its space in the layout.
        if (item is PurchasedScheme) {
            cb.setVisibility(View.INVISIBLE)
        } else {
            cb.setVisibility(View.VISIBLE)
        }
        // A new listener is attached after the checked value is set, so only user taps reach it.
        cb.setOnCheckedChangeListener(
            SchemeCheckListener(
                handlers,
                item
            )
        )
    }

    /**
     * Bind fields related to checkbox/download state.
     */
    fun bindState(state: LoadState, item: SchemeBase) {
        this.state = state
        // "enabled" is true while a download is pending or loading; in that case the row is dimmed
        // to 0.5 alpha, stops taking clicks and hides its checkbox.
        val enabled = state is Loading || state == DownloadPending
        val alpha = if (enabled) 0.5f else 1.0f
        binding.iconView.setAlpha(alpha)
        binding.nameText.setAlpha(alpha)
        binding.downloadIcon.setAlpha(alpha)
        binding.infoText.setAlpha(alpha)
        binding.detailsText.setAlpha(alpha)
        binding.getRoot().setClickable(!enabled)
        if (enabled) {
            binding.checkbox.setVisibility(View.INVISIBLE)
        } else {
            if (item is PurchasedScheme) {
                binding.checkbox.setVisibility(View.INVISIBLE)
            } else {
                binding.checkbox.setVisibility(View.VISIBLE)
            }
        }
        val downloadButton = binding.downloadIcon
        val optionsButton = binding.optionsButton

        // Only DownloadAvailable shows these two buttons and only DownloadFinished or Completed
        // hide them; for any other state they keep their previous visibility.
        if (this.state == DownloadAvailable) {
            downloadButton.setVisibility(View.VISIBLE)
            optionsButton.setVisibility(View.VISIBLE)
        } else if (this.state == DownloadFinished || this.state is Completed) {
            downloadButton.setVisibility(View.GONE)
            optionsButton.setVisibility(View.GONE)
        }

        updateVisibility(item)
    }

    /**
     * Updates the transparency percent text and progress.
     */
    fun setTransparency(value: Float) {
        val ctx = binding.getRoot().getContext()
        // The value is expected as a fraction and toInt() truncates, e.g. 0.375 gives 37.5 and
        // then 37, which is used for both the text and the slider.
        val percentText = (value * 100).toInt()
        binding.transparencyText.setText(ctx.getString(R.string.transparency_percent, percentText))
        binding.transparencySlider.setProgress(percentText)
    }

    /**
     * Depending on the state of the scheme, set the visibility of the controls.
     * @param item The scheme for which the visibility needs to be updated.
     */
    fun updateVisibility(item: SchemeBase) {
        // The visibility switch is checked first; when it is off, every view this method manages
        // is hidden, whatever the item or state.
        val isChecked = binding.visibleSwitch.isChecked()
        val downloadButton = binding.downloadButton
        val trackedView = binding.trackedView
        val constraintLayout = binding.progressLayout.b as ConstraintLayout
        val downloadsButton = binding.downloadsButton
        val optionsButton = binding.optionsGroup
        val isSavedContainer = binding.savedContainer

        if (!isChecked) {
            downloadsButton.setVisibility(View.GONE)
            optionsButton.setVisibility(View.GONE)
            constraintLayout.setVisibility(View.GONE)
            trackedView.setVisibility(View.GONE)
            isSavedContainer.setVisibility(View.GONE)
            downloadButton.setVisibility(View.GONE)
            return
        }
        // Items that are not TrackStorage always show the three action controls and never the
        // progress or saved views; trackedView is not changed on this path.
        if (item !is TrackStorage) {
            optionsButton.setVisibility(View.VISIBLE)
            downloadsButton.setVisibility(View.VISIBLE)
            downloadButton.setVisibility(View.VISIBLE)
            constraintLayout.setVisibility(View.GONE)
            isSavedContainer.setVisibility(View.GONE)
            return
        }
        // TrackStorage items that are pending or loading hide the action and tracked views and
        // show the progress layout; the download button is left as it was.
        if (state == DownloadPending || state is Loading) {
            val progressInd = binding.progressLayout.d as LinearProgressIndicator
            trackedView.setVisibility(View.GONE)
            optionsButton.setVisibility(View.GONE)
            downloadsButton.setVisibility(View.GONE)
            // The percentage is null for DownloadPending, so the indicator keeps its previous mode
            // and value; only Loading sets a determinate value.
            val percentage = (state as? Loading)?.percent
            percentage?.let {
                progressInd.setIndeterminate(false)
                progressInd.setProgress(it.toInt())
            }
            constraintLayout.setVisibility(View.VISIBLE)
        } else if (state == DownloadAvailable) {
            if (item is StoreScheme) {
                optionsButton.setVisibility(View.VISIBLE)
                downloadsButton.setVisibility(View.VISIBLE)
                downloadButton.setVisibility(View.VISIBLE)
                constraintLayout.setVisibility(View.GONE)
                trackedView.setVisibility(View.GONE)
            }
        } else {
            // In the remaining states a store scheme shows its download, options and downloads
            // controls, while a purchased scheme hides options and download and shows the tracked
            // view instead.
            if (item is StoreScheme) {
                trackedView.setVisibility(View.GONE)
                downloadButton.setVisibility(View.VISIBLE)
                optionsButton.setVisibility(View.VISIBLE)
                downloadsButton.setVisibility(View.VISIBLE)
            }
            if (item is PurchasedScheme) {
                optionsButton.setVisibility(View.GONE)
                downloadButton.setVisibility(View.GONE)
                trackedView.setVisibility(View.VISIBLE)
            }
            constraintLayout.setVisibility(View.GONE)
        }
        // On this path the saved container is shown for saved items and hidden otherwise.
        if (item.isSaved()) {
            isSavedContainer.setVisibility(View.VISIBLE)
        } else {
            isSavedContainer.setVisibility(View.GONE)
        }
    }
}
