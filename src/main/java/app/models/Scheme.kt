/*
 * Scheme model holding catalogue, pricing, purchase and file details, plus a mutable
 * downloadingProgress that starts as DownloadIdle. Equality and hashing are written by hand over
 * every constructor property and also over downloadingProgress. As a result, two otherwise
 * identical schemes compare unequal while one of them is downloading.
 */
package app.models

class Scheme (
    val id: String,
    val name: String,
    val preview: String,
    val rating: Rating,
    val userCommentId: String? = null,
    val boundingBox: BoundingBox? = null,
    val centerOfScheme: MapLatLng? = null,
    val free: Boolean,
    val purchased: Boolean,
    val billingPurchased: Boolean = false,
    val productId: String? = null,
    val fileSize: Int,
    val fileVersion: String,
    val prices: Prices,
    val waterName: String
): AudioFocusListener {

    /**
     * Because equals and hashCode read this var, changing it while a Scheme is held in a HashSet
     * or used as a HashMap key makes that entry unreachable by lookup.
     */
    var downloadingProgress: LoadState = DownloadIdle

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Scheme) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (preview != other.preview) return false
        if (rating != other.rating) return false
        // Nullable properties are compared with ==, so two nulls count as equal.
        if (userCommentId != other.userCommentId) return false
        if (boundingBox != other.boundingBox) return false
        if (centerOfScheme != other.centerOfScheme) return false
        if (free != other.free) return false
        if (purchased != other.purchased) return false
        if (billingPurchased != other.billingPurchased) return false
        if (productId != other.productId) return false
        if (fileSize != other.fileSize) return false
        if (fileVersion != other.fileVersion) return false
        if (prices != other.prices) return false
        if (downloadingProgress != other.downloadingProgress) return false
        if (waterName != other.waterName) return false

        return true
    }

    override fun hashCode(): Int{
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + preview.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + (userCommentId?.hashCode() ?: 0)
        result = 31 * result + (boundingBox?.hashCode() ?: 0)
        result = 31 * result + (centerOfScheme?.hashCode() ?: 0)
        result = 31 * result + free.hashCode()
        result = 31 * result + purchased.hashCode()
        result = 31 * result + billingPurchased.hashCode()
        result = 31 * result + (productId?.hashCode() ?: 0)
        // fileSize is an Int, so it is added directly instead of through hashCode().
        result = 31 * result + fileSize
        result = 31 * result + fileVersion.hashCode()
        result = 31 * result + prices.hashCode()
        result = 31 * result + downloadingProgress.hashCode()
        result = 31 * result + waterName.hashCode()

        return result
    }

    override fun toString(): String {
        return "Scheme(id=$id, name=$name, preview=$preview, rating=$rating, userCommentId=$userCommentId, boundingBox=$boundingBox, centerOfScheme=$centerOfScheme, free=$free, purchased=$purchased, billingPurchased=$billingPurchased, productId=$productId, fileSize=$fileSize, fileVersion=$fileVersion, prices=$prices, downloadingProgress=$downloadingProgress, waterName=$waterName)"
    }


}
