/*
 * Inflates the scheme comments layout detached, optionally adds it to the given parent, then looks
 * up each required child by ID in a fixed order and packs the found views into a
 * FragmentSchemeCommentsBinding. The lookups stop at the first miss, which logs the missing ID's
 * resource name and makes the call return null. The views of the nested status block are searched
 * under that block's own root and wrapped in a ViewCommentStatusBinding first. That binding then
 * goes into the outer binding as a single argument. Five IDs are checked for presence only and
 * never reach either binding.
 */
package comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.skydoves.androidveil.VeilRecyclerFrameView
import ru.obtavia.R
import ru.obtavia.app.ui.view.AppExceptionView
import ru.obtavia.app.ui.view.CommentRatingBar
import databinding.FragmentSchemeCommentsBinding
import databinding.ViewCommentStatusBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import app.log.LoggerRegistry.rootLogger as Logger

/** Inflates fragment_scheme_comments and binds its views; reports and returns null when a view is missing. */
object SchemeCommentsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSchemeCommentsBinding? {
    /**
     * Has the same shape as a generated binding inflate method, so this object can be passed
     * wherever a (LayoutInflater, ViewGroup?, Boolean) function is expected. When attachToParent
     * is true, parent must be non-null, or the !! on the next line throws a NullPointerException.
     * When it is false, parent only supplies layout parameters to inflate and may be null.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSchemeCommentsBinding? {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than the parent; attaching is done by hand on the next line.
        val root: View = inflater.inflate(R.layout.fragment_scheme_comments, parent, false)
        // Attaching happens before any lookup, so if a later lookup misses and null is returned,
        // the inflated root has already been added to parent.
        if (attachToParent) parent!!.addView(root)

        // Each lookup follows one pattern. findChildViewById returns null when no descendant has
        // the ID, and the nullable cast keeps that null. The elvis branch then calls an
        // immediately invoked lambda that logs and yields null, which becomes the return value. A
        // view that exists but has another class is not a miss: the cast then throws
        // ClassCastException. Because lookups run in order, only the first missing ID is logged;
        // if both addCommentButton and toolbar are absent, just addCommentButton is reported.
        val addCommentButton = ViewFinder.findChildViewById(root, R.id.addCommentButton) as MaterialButton? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.addCommentButton)}"); null }()
        val appExceptionView = ViewFinder.findChildViewById(root, R.id.appExceptionView) as AppExceptionView? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.appExceptionView)}"); null }()
        val appbar = ViewFinder.findChildViewById(root, R.id.appbar) as AppBarLayout? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.appbar)}"); null }()
        // Checked for presence only: the found view is discarded and is not part of the binding,
        // yet its absence still makes the whole call return null.
        ViewFinder.findChildViewById(root, R.id.appbarBottom) as AppBarLayout? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.appbarBottom)}"); null }()
        val commentText = ViewFinder.findChildViewById(root, R.id.commentText) as MaterialTextView? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.commentText)}"); null }()
        val commentsCount = ViewFinder.findChildViewById(root, R.id.commentsCount) as MaterialTextView? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.commentsCount)}"); null }()
        val commentsListHeader = ViewFinder.findChildViewById(root, R.id.commentsListHeader) as ConstraintLayout? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.commentsListHeader)}"); null }()
        val commentsView = ViewFinder.findChildViewById(root, R.id.commentsView) as NestedScrollView? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.commentsView)}"); null }()
        val createdAt = ViewFinder.findChildViewById(root, R.id.createdAt) as MaterialTextView? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.createdAt)}"); null }()
        val detailsRatingButton = ViewFinder.findChildViewById(root, R.id.detailsRatingButton) as MaterialButton? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.detailsRatingButton)}"); null }()
        val emptyView = ViewFinder.findChildViewById(root, R.id.emptyView) as ConstraintLayout? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.emptyView)}"); null }()
        ViewFinder.findChildViewById(root, R.id.emptyViewText) as MaterialTextView? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.emptyViewText)}"); null }()
        ViewFinder.findChildViewById(root, R.id.emptyViewTitle) as MaterialTextView? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.emptyViewTitle)}"); null }()
        val myCommentRatingBar = ViewFinder.findChildViewById(root, R.id.myCommentRatingBar) as CommentRatingBar? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.myCommentRatingBar)}"); null }()
        
        // Fetched as a plain View because only its presence matters here. The three child lookups
        // below search inside this subtree only, so a view with the same ID elsewhere in the
        // layout would not satisfy them.
        val myCommentStatusRoot = ViewFinder.findChildViewById<View>(root, R.id.myCommentStatus) ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.myCommentStatus)}"); null }()
        val editButton = ViewFinder.findChildViewById(myCommentStatusRoot, R.id.editButton) as MaterialButton? ?: return { Logger.error("Missing required view with ID: ${myCommentStatusRoot.resources.getResourceName(R.id.editButton)}"); null }()
        val status = ViewFinder.findChildViewById(myCommentStatusRoot, R.id.status) as MaterialTextView? ?: return { Logger.error("Missing required view with ID: ${myCommentStatusRoot.resources.getResourceName(R.id.status)}"); null }()
        val statusCommentText = ViewFinder.findChildViewById(myCommentStatusRoot, R.id.statusCommentText) as MaterialTextView? ?: return { Logger.error("Missing required view with ID: ${myCommentStatusRoot.resources.getResourceName(R.id.statusCommentText)}"); null }()
        // The non-null cast throws ClassCastException if the status block's root is not a
        // ConstraintLayout; a missing root was already turned into a null return above.
        val myCommentStatus = ViewCommentStatusBinding(myCommentStatusRoot as ConstraintLayout, editButton, status, statusCommentText)

        val myCommentTitle = ViewFinder.findChildViewById(root, R.id.myCommentTitle) as MaterialTextView? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.myCommentTitle)}"); null }()
        val orderSpinner = ViewFinder.findChildViewById(root, R.id.orderSpinner) as AppCompatSpinner? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.orderSpinner)}"); null }()
        val ratingAverage = ViewFinder.findChildViewById(root, R.id.ratingAverage) as MaterialTextView? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.ratingAverage)}"); null }()
        val ratingBar = ViewFinder.findChildViewById(root, R.id.ratingBar) as CommentRatingBar? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.ratingBar)}"); null }()
        val ratingView = ViewFinder.findChildViewById(root, R.id.ratingView) as CoordinatorLayout? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.ratingView)}"); null }()
        val recyclerView = ViewFinder.findChildViewById(root, R.id.recycler_view) as VeilRecyclerFrameView? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.recycler_view)}"); null }()
        ViewFinder.findChildViewById(root, R.id.space) as Space? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.space)}"); null }()
        val titleText = ViewFinder.findChildViewById(root, R.id.titleText) as MaterialTextView? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.titleText)}"); null }()
        val toolbar = ViewFinder.findChildViewById(root, R.id.toolbar) as MaterialToolbar? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbar)}"); null }()
        ViewFinder.findChildViewById(root, R.id.toolbarLayout) as CollapsingToolbarLayout? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbarLayout)}"); null }()
        val writeCommentButton = ViewFinder.findChildViewById(root, R.id.writeCommentButton) as MaterialButton? ?: return { Logger.error("Missing required view with ID: ${root.resources.getResourceName(R.id.writeCommentButton)}"); null }()
        
        // The 21 views after the root are passed by position, so their order must follow the
        // binding constructor's parameter order. Swapping two views of the same type, such as two
        // MaterialTextViews, would still compile but bind them the wrong way round. The root cast
        // throws ClassCastException if the layout's top element is not a ConstraintLayout.
        return FragmentSchemeCommentsBinding(
            root as ConstraintLayout,
            addCommentButton,
            appExceptionView,
            appbar,
            commentText,
            commentsCount,
            commentsListHeader,
            commentsView,
            createdAt,
            detailsRatingButton,
            emptyView,
            myCommentRatingBar,
            myCommentStatus,
            myCommentTitle,
            orderSpinner,
            ratingAverage,
            ratingBar,
            ratingView,
            recyclerView,
            titleText,
            toolbar,
            writeCommentButton
        )
    }
}
