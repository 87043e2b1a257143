/*
 * Keeps a scheme's action sheet in step with two flows. The first collector reacts to download
 * states for the sheet's own scheme. It shows a determinate bar or an indeterminate bar, dismisses
 * on completion, or re-renders from the repository, and every handled state clears
 * fragment.state.initialized. The second fills the sheet from a Scheme value (text, preview image,
 * rating, comment count and click listeners), or dismisses the sheet when the value is null. Both
 * check and set fragment.dismissed, so neither requests dismissal once it is flagged.
 */
package app.binding

import android.graphics.Paint
import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

import app.models.Completed
import app.models.DownloadingState
import app.models.Loading
import app.models.DownloadPending as Pending
import app.models.Scheme
import ru.obtavia.R
import ru.obtavia.app.map.dialogs.SchemeActionFragment

class SchemeActionFlowCollector(private val fragment: SchemeActionFragment) : FlowCollector<DownloadingState> {
    override suspend fun emit(t: DownloadingState): Unit {
        // States with no scheme, or for a scheme other than the one in the fragment's arguments,
        // are dropped without touching the UI or the initialized flag.
        val scheme = t.scheme ?: return
        val progress = t.progress
        if (scheme.id != fragment.args.value.schemeId) {
            return
        }
        // Loading shows a determinate bar at progress.percent. Pending shows the progress layout
        // with an indeterminate bar.
        if (progress is Loading) {
            fragment.binding.downloadButton.visibility = View.INVISIBLE
            fragment.binding.deleteButton.visibility = View.INVISIBLE
            fragment.binding.progressBlock.progressIndicator.isIndeterminate = false
            fragment.binding.progressBlock.progressIndicator.progress = progress.percent
            fragment.binding.progressBlock.progressLayout.visibility = View.VISIBLE
            fragment.state.initialized = false
        } else if (progress == Pending) {
            fragment.binding.downloadButton.visibility = View.INVISIBLE
            fragment.binding.deleteButton.visibility = View.INVISIBLE
            fragment.binding.progressBlock.progressIndicator.isIndeterminate = true
            fragment.binding.progressBlock.progressLayout.visibility = View.VISIBLE
            fragment.state.initialized = false
        } else if (progress is Completed) {
            // Dismisses only if initialized was already false and no dismissal is flagged.
            // Example: with initialized true, the first Completed leaves the sheet open and clears
            // the flag at the end of this branch, so a second Completed dismisses it. The isAdded
            // check skips the dismiss call on a detached fragment but still leaves dismissed set.
            if (!fragment.state.initialized && !fragment.dismissed) {
                fragment.dismissed = true
                if (fragment.isAdded) {
                    fragment.dismissAllowingStateLoss()
                }
            }
            fragment.state.initialized = false
        } else {
            val remoteSchemes = (fragment.state.repository as app.network.ItemRepository).remoteSchemesFor(fragment.state.fragmentId)
            // firstOrNull suspends until the repository's flow emits its first value, or returns
            // null if the flow completes empty; nothing is rendered in that case.
            val scheme2 = remoteSchemes.firstOrNull() as Scheme?
            if (scheme2 != null) {
                fragment.renderState(scheme2)
            }
            fragment.state.initialized = false
        }
    }
}



class SchemeActionFlowCollectorConst(coroutineScope: CoroutineScope, private val fragment: SchemeActionFragment) : FlowCollector<Scheme?> {
    override suspend fun emit(t: Scheme?): Unit {

        if (t != null) {
            val binding = fragment.binding
            val preview = binding.previewImage
            val lastNews = binding.lastNews
            binding.nameView.text = t.name
            binding.waterNameView.text = t.waterName
            binding.fileSizeView.text = fragment.requireContext().getString(R.string.item_file_size, t.fileSize)
            // The download, delete, cancel, preview and comments actions each get their own
            // SchemeActionClickListener, told apart only by the last integer, 0 to 4.
            binding.downloadButton.setOnClickListener(SchemeActionClickListener(fragment, t, 0))
            fragment.renderState(t)
            binding.deleteButton.setOnClickListener(SchemeActionClickListener(fragment, t, 1))
            binding.progressBlock.cancelButton.setOnClickListener(SchemeActionClickListener(fragment, t, 2))
            val imageUrl = t.preview
            // A blank URL, whether empty or whitespace only, leaves the preview group INVISIBLE,
            // so it keeps its space rather than collapsing as GONE would.
            if (!imageUrl.isBlank()) {
                binding.previewGroup.visibility = View.VISIBLE
                // Loads the preview image into the view with a placeholder
                val imageLoader = coil.Coil.imageLoader(preview.context)
                val request = coil.request.ImageRequest.Builder(preview.context)
                request.data(imageUrl)
                request.target(preview)
                // Asks Coil for a software bitmap instead of a hardware one.
                request.allowHardware(false)

                request.placeholder(R.drawable.placeholder_image)

                imageLoader.enqueue(request.build())
                preview.setOnClickListener(SchemeActionClickListener(fragment, t, 3))
            } else {
                binding.previewGroup.visibility = View.INVISIBLE
            }
            val ratingBar = lastNews.ratingBar
            val commentsContainer = lastNews.commentsContainer
            val commentsCountView = lastNews.commentsCountView
            val rating = t.rating
            val count = rating.count
            ratingBar.setRating(rating.average)
            lastNews.ratingValueView.text = rating.average.toString()
            // count is passed twice: once to pick the plural form and once as the format argument.
            // For example, a count of 1 picks the singular form and shows 1 in the text.
            commentsCountView.text = binding.getRoot().getContext().getResources().getQuantityString(R.plurals.plurals_comments_count, count, count)
            // Only a positive count makes the text clickable and underlined. Otherwise the
            // listener is cleared, the underline bit is masked off while other paint flags stay as
            // they were, and the comments block collapses with GONE.
            if (count > 0) {
                commentsCountView.setOnClickListener(SchemeActionClickListener(fragment, t, 4))
                commentsCountView.setPaintFlags(commentsCountView.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                commentsContainer.visibility = View.VISIBLE
            } else {
                commentsCountView.setOnClickListener(null)
                commentsCountView.setPaintFlags(commentsCountView.getPaintFlags() and Paint.UNDERLINE_TEXT_FLAG.inv())
                commentsContainer.visibility = View.GONE
            }
        } else if (!fragment.dismissed) {
            fragment.dismissed = true
            if (fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
