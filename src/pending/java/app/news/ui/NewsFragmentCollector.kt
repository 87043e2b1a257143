/*
 * Collects the news view model's state into a PaymentEventHandler. Ordinal 0 collects directly;
 * any other ordinal starts a fresh ordinal-0 collection each time the view lifecycle reaches
 * RESUMED and cancels it when the lifecycle drops below.
 */
package app.news.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.PaymentEventHandler
import androidx.lifecycle.repeatOnLifecycle
import ru.obtavia.app.ui.fragments.news.newsList.NewsFragment

class NewsFragmentCollector(
    private val ordinal: Int,
    private val fragment: NewsFragment,
) {

    suspend fun run() {
        if (ordinal == 0) {
            fragment.viewModel.value.state
                .collect(PaymentEventHandler(fragment, 6))
        } else {
            val l = fragment.viewLifecycleOwner
            val r = Lifecycle.State.RESUMED
            l.repeatOnLifecycle(r) {
                NewsFragmentCollector(0, fragment).run()
            }
        }
    }
}
