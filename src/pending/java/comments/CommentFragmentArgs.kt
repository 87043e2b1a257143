package comments

import android.os.Bundle
import androidx.navigation.NavArgs
import app.log.LoggerRegistry.rootLogger as Logger

/**
 * fromBundle logs and returns null, instead of throwing, when a required argument is absent or
 * null.
 */
public data class CommentFragmentArgs(
    public val schemeId: String,
    public val schemeName: String,
    public val commentId: String?,
    public val comment: String?,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CommentFragmentArgs? {
            // Presence of schemeId is checked through a helper; the other keys use containsKey.
            if (!bundle.apply { classLoader = CommentFragmentArgs::class.java.classLoader }.containsKey("schemeId")) {
                Logger.error("Required argument \"schemeId\" is missing and does not have an android:defaultValue")
                return null
            }
            // A key that is present but holds null is rejected separately from an absent key.
            val schemeId = bundle.getString("schemeId") ?: run {
                Logger.error("Argument \"schemeId\" is marked as non-null but was passed a null value.")
                return null
            }
            if (!bundle.containsKey("schemeName")) {
                Logger.error("Required argument \"schemeName\" is missing and does not have an android:defaultValue")
                return null
            }
            val schemeName = bundle.getString("schemeName") ?: run {
                Logger.error("Argument \"schemeName\" is marked as non-null but was passed a null value.")
                return null
            }
            // commentId and comment are optional: an absent key gives null rather than an error.
            return CommentFragmentArgs(
                schemeId = schemeId,
                schemeName = schemeName,
                commentId = if (bundle.containsKey("commentId")) bundle.getString("commentId") else null,
                comment = if (bundle.containsKey("comment")) bundle.getString("comment") else null,
            )
        }
    }
}
