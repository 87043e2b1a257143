package app.scheme.adapter

import app.models.ApiResult
import app.models.Scheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The store's list, each scheme with its download state, read again on each snapshot: the schemes of
 * the water, or the search's results, or why there are none (SchemesStoreCollector shows it).
 */
val SchemeSyncViewModel.flow: Flow<ApiResult<List<Scheme>>>
    get() = snapshot.map { it.schemes }
