package app.scheme.adapter

import app.models.ApiResult
import app.models.DownloadingState
import app.models.Scheme

/** One reading of the scheme store (SchemeSyncViewModel): the current download and the listed schemes, or why none are. */
data class Snapshot(
    val state: DownloadingState,
    val schemes: ApiResult<List<Scheme>>,
)
