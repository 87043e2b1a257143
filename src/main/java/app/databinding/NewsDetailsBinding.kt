package app.databinding

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import ru.obtavia.app.ui.view.AppExceptionView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar

/**
 * View binding of layout/fragment_news_details: the toolbar, the stub shown while the news loads or
 * after a failed load (swipeRefresh, with its retry action), and the content (loadingStub: the news
 * text, the button to the news' scheme and the button to the news list, `retry`).
 */
class NewsDetailsBinding(
    private val rootView: LinearLayout,
    @JvmField val tbNews: MaterialToolbar,
    @JvmField val swipeRefresh: AppExceptionView,
    @JvmField val tvNewsDescription: TextView,
    @JvmField val loadingStub: ScrollView,
    @JvmField val retry: Button,
    @JvmField val btnNewsScheme: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
