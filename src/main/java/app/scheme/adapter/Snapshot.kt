package app.scheme.adapter

import app.models.DownloadingState
import app.models.Scheme

/** One reading of the scheme store (SchemeSyncViewModel): the current download and the listed schemes. */
data class Snapshot(
    val state: DownloadingState,
    val schemes: List<Scheme>,
)
