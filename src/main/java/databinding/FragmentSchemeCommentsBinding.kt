/*
 * Holds the comments screen's views as public fields that the constructor fills once. getRoot
 * hands back the ConstraintLayout root. Nothing is looked up or checked here, so every view must
 * already be found by whoever builds it. myCommentStatus is a nested binding, so its views are
 * reached through it, for example myCommentStatus.root.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.skydoves.androidveil.VeilRecyclerFrameView
import ru.obtavia.app.ui.view.AppExceptionView
import ru.obtavia.app.ui.view.CommentRatingBar

/**
 * View binding of layout/fragment_scheme_comments, the reviews of a scheme; comments.SchemeCommentsBindingInflater
 * inflates and binds it, in this order of views.
 */
class FragmentSchemeCommentsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val addCommentButton: MaterialButton,
    @JvmField val appExceptionView: AppExceptionView,
    @JvmField val appbar: AppBarLayout,
    @JvmField val commentText: MaterialTextView,
    @JvmField val commentsCount: MaterialTextView,
    @JvmField val commentsListHeader: ConstraintLayout,
    @JvmField val commentsView: NestedScrollView,
    @JvmField val createdAt: MaterialTextView,
    @JvmField val detailsRatingButton: MaterialButton,
    @JvmField val emptyView: ConstraintLayout,
    @JvmField val myCommentRatingBar: CommentRatingBar,
    @JvmField val myCommentStatus: ViewCommentStatusBinding,
    @JvmField val myCommentTitle: MaterialTextView,
    @JvmField val orderSpinner: AppCompatSpinner,
    @JvmField val ratingAverage: MaterialTextView,
    @JvmField val ratingBar: CommentRatingBar,
    @JvmField val ratingView: CoordinatorLayout,
    @JvmField val recyclerView: VeilRecyclerFrameView,
    @JvmField val titleText: MaterialTextView,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val writeCommentButton: MaterialButton,
) : ViewBinding {

    /**
     * Returns root typed only as View; callers that need the ConstraintLayout read the root field
     * directly.
     */
    override fun getRoot(): View = root
}
