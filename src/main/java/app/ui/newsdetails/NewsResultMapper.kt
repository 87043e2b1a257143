package app.ui.newsdetails

/**
 * Maps each value of the details screen's loading flag (NewsDetailsSupplier mode 0 flips it to ask
 * again) to a fresh fetch of the view model's news: the result its uiState shares.
 */
class NewsResultMapper(private val viewModel: NewsDetailsViewModel) : suspend (Any?) -> Any? {
    override suspend fun invoke(loading: Any?): Any? = viewModel.scope.fetchByKey(viewModel.newsId)
}
