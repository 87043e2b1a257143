@file:JvmName("NewsDetailsLoadKt")

package app.ui.newsdetails

import androidx.lifecycle.viewModelScope
import app.models.NewsDetails
import app.models.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The fetched news, as the details screen shows it (none until the first fetch succeeds). */
val NewsDetailsViewModel.news: Flow<NewsDetails>
    get() = newsState.filterNotNull()

/**
 * Fetches the news with the view model's newsId and publishes it (the view model's first fetch, and
 * the screen's retry). The loading flag is true while the fetch runs and after a failed fetch: the
 * screen then shows its stub with the retry (NewsDetailsFragment's setContentVisible shows
 * swipeRefresh, the stub, for true) and the news text once it is fetched.
 */
fun NewsDetailsViewModel.load() {
    viewModelScope.launch {
        loading.value = true
        val result = scope.fetchByKey(newsId)
        val details = (result as? Success<*>)?.value as? NewsDetails
        if (details != null) {
            newsState.value = details
            loading.value = false
        }
    }
}
