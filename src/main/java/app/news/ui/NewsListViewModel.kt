package app.news.ui

import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.models.News
import app.models.Success
import app.network.RemoteRepository
import app.ui6.ToggleViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The news list screen's state: the news the server gives, and whether a load is running. The list's
 * scroll state is kept here while the fragment's view is gone.
 */
class NewsListViewModel internal constructor(private val repository: RemoteRepository) : ToggleViewModel() {
    private val mutableNews = MutableStateFlow<List<News>>(emptyList())
    val newsList: StateFlow<List<News>> = mutableNews.asStateFlow()

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    /** Saved by the fragment in onDestroyView, restored into the new layout manager. */
    var listState: Parcelable? = null

    init {
        load()
    }

    /** Fetches the news again; a failed fetch leaves the list as it was. */
    fun load() {
        viewModelScope.launch {
            mutableLoading.value = true
            try {
                val result = repository.fetchResult()
                if (result is Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    mutableNews.value = (result.value as? List<News>) ?: emptyList()
                }
            } finally {
                mutableLoading.value = false
            }
        }
    }
}
