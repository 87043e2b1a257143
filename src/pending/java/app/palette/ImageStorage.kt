package app.palette

/**
 * Where point photos are kept: a photo is saved from its uri (as text) and known by the path saved
 * gives back.
 */
interface ImageStorage {
    /** Stores the photo at that uri; the stored path, or null when nothing was stored. */
    suspend fun saveImage(uri: String): String?

    suspend fun deleteImage(path: String)
}
