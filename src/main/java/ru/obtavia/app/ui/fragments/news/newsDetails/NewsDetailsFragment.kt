/*
 * Shows the details of one news item. The view model is built from the navigation args, and
 * bindData collects two of its flows in the view's lifecycle scope. One flow renders the news text
 * as HTML and decides whether a scheme button appears; the other switches between the content and
 * a loading stub. setupViews wires retry, toolbar and retry-button clicks, handing the two click
 * listeners this fragment and a numeric kind.
 */
package ru.obtavia.app.ui.fragments.news.newsDetails

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui6.BindingFragment
import androidx.core.text.HtmlCompat
import app.databinding.NewsDetailsBinding
import app.models.NewsDetails
import app.ui.newsdetails.BuySchemeClickListener
import app.ui.newsdetails.NewsDetailsClickListener
import app.ui.newsdetails.NewsDetailsBindingInflater
import app.ui.newsdetails.NewsDetailsFragmentArgs
import app.ui.newsdetails.NewsDetailsViewModel
import app.ui.newsdetails.load
import app.ui.newsdetails.news
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NewsDetailsFragment : BindingFragment<NewsDetailsBinding>(NewsDetailsBindingInflater) {
    private val args: NewsDetailsFragmentArgs by navArgs()
    /** The same navigation args as a Lazy, for Java callers (NewsDetailsSupplier's news id). */
    @JvmField val argsLazy: Lazy<NewsDetailsFragmentArgs> = navArgs()
    /**
     * The navigation args go to the view model's constructor as Koin parameters, so the arguments
     * bundle must be present when the view model is first accessed.
     */
    override val viewModel: NewsDetailsViewModel
            by viewModel(
                parameters = { parametersOf(args) })
    override val screenName: String = "\u041d\u043e\u0432\u043e\u0441\u0442\u044c"
    override fun setupViews() {
        with(binding) {
            swipeRefresh.retryAction = { viewModel.load() }
            tbNews.setNavigationOnClickListener(NewsDetailsClickListener(this@NewsDetailsFragment, 0))
            retry.setOnClickListener(NewsDetailsClickListener(this@NewsDetailsFragment, 1))
        }
    }

    override fun bindData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The inner launch runs the news collection alongside the loading collection; without
            // it, collectLatest would suspend here until the news flow completed and the loading
            // flow would never be collected.
            launch {
                // Each emission replaces the text and re-evaluates the scheme button, so the
                // button always matches the latest news.
                viewModel.news.collectLatest { binding.tvNewsDescription.text = HtmlCompat.fromHtml(it.text, HtmlCompat.FROM_HTML_MODE_LEGACY); showScheme(it) }
            }
            // A true emission shows the swipe-refresh content and hides the stub; false does the
            // reverse.
            viewModel.loading.collectLatest { setContentVisible(it as Boolean) }
        }
    }

    /** The button to the news' scheme, shown when the news names one and its water. */
    private fun showScheme(news: NewsDetails) {
        val schemeId = news.schemaId
        val waterId = news.waterId
        // Both ids are needed: with schemaId "s1" and waterId null the button is hidden and no new
        // listener is set.
        binding.btnNewsScheme.isVisible = schemeId != null && waterId != null
        if (schemeId != null && waterId != null) {
            binding.btnNewsScheme.setOnClickListener(BuySchemeClickListener(this, waterId, news.waterName, schemeId))
        }
    }

    /**
     * The two views are always set to opposite states, so exactly one of them is visible.
     */
    private fun setContentVisible(visible: Boolean) {
        binding.swipeRefresh.isVisible = visible
        binding.loadingStub.isVisible = !visible
    }
}
