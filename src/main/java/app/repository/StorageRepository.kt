package app.repository

/**
 * Where downloaded schemes are stored, as the download code sees it (app.routing.OfflineDownloader
 * reads its downloadDir through app.network.ContentRepository).
 */
interface StorageRepository
