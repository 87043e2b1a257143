package sbp

/**
 * A session that App.onCreate starts once at launch; initialize may throw FileNotFoundException
 * when a file it needs is missing.
 */
interface SbpSession {
    fun initialize()
}
