/*
 * View model for one news item, built from its id and a RemoteRepository. loading starts as true,
 * and uiState is derived from it by mapLatest. A new value of loading cancels the mapping still
 * running for the previous one. The shared flow stays active for 5000 ms after its last subscriber
 * leaves and replays the single latest value to new collectors.
 */
package app.ui.newsdetails;

import androidx.lifecycle.ViewModelKt;

import app.network.RemoteRepository;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;

import app.ui6.ToggleViewModel;


public final class NewsDetailsViewModel extends ToggleViewModel {
    public NewsDetailsViewModel(String newsId, RemoteRepository scope) {
        this.newsId = newsId;
        this.scope = scope;
        final MutableStateFlow loading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(true);
        this.loading = loading;
        // uiState is loading mapped through NewsResultMapper and shared in this view model's
        // scope with these settings.
        this.uiState = kotlinx.coroutines.flow.FlowKt.shareIn(
                FlowKt.mapLatest(loading, new NewsResultMapper(this)),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                1);
        // load is called last, after every field assigned above is set. newsState has already been
        // set, because field initializers run before the constructor body.
        NewsDetailsLoadKt.load(this);
    }

    public final RemoteRepository scope;
    public final MutableStateFlow loading;
    public final SharedFlow uiState;
    public final String newsId;
    /**
     * Starts as null, meaning no news details are held yet.
     */
    public final MutableStateFlow<app.models.NewsDetails> newsState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
}
