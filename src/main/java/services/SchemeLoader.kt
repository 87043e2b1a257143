package services

/**
 * The scheme downloader that SchemesViewModel injects: the Koin definition of
 * app.routing.OfflineDownloader (DefinitionFactory 3), whose startDownload(scheme, overwrite)
 * starts a download.
 */
typealias SchemeLoader = app.routing.OfflineDownloader
