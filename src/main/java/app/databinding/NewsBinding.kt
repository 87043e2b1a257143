/*
 * Holds the news screen's views as passed to its constructor. There is no inflate or bind here, so
 * no lookup or missing-view check happens in this class.
 */
package app.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.skydoves.androidveil.VeilRecyclerFrameView
import ru.obtavia.app.ui.view.AppExceptionView

/** View binding of layout/fragment_news, in NewsBindingInflater's order of views. */
class NewsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolBar: MaterialToolbar,
    @JvmField val rvNews: VeilRecyclerFrameView,
    @JvmField val loadingStub: AppExceptionView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
