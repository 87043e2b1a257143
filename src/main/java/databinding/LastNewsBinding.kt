package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.app.ui.view.CommentRatingBar

/**
 * Binding of a scheme's rating row (the commentBar of layout/dialog_scheme_action): the average,
 * the stars and the count of comments. kind tells which layout built it (4: the scheme sheet).
 */
class LastNewsBinding(
    @JvmField val root: LinearLayout,
    @JvmField val ratingAverage: MaterialTextView,
    @JvmField val ratingBar: CommentRatingBar,
    @JvmField val ratingCount: MaterialTextView,
    @JvmField val kind: Int,
) : ViewBinding {

    override fun getRoot(): View = root

    @JvmField val commentsContainer: LinearLayout = root
    @JvmField val ratingValueView: MaterialTextView = ratingAverage
    @JvmField val commentsCountView: MaterialTextView = ratingCount
}
