/*
 * Compares list items for RecyclerView's DiffUtil, where the constructor's kind picks one item
 * type for the whole list and each callback casts both arguments to that type. DiffUtil first
 * pairs old and new entries by identity with areItemsTheSame, then calls areContentsTheSame on
 * each pair to spot changes, and for changed pairs asks getChangePayload to describe the change
 * for a partial rebind. Any kind above 11 falls through to Scheme, and an item of a type other
 * than the one the kind expects throws ClassCastException.
 */
package app.tracks

import app.palette.ColorPair
import app.models.CommentScheme
import app.models.FolderWithPointsCount
import app.models.LoginMethod
import app.models.News
import app.models.PointWithFolderName
import app.models.PurchasedScheme
import app.models.Scheme
import app.models.SchemeBase
import app.models.StoreScheme
import app.models.Track
import app.models.TrackStorage
import app.models.Water
import app.subscription.SubscriptionPlan
import app.model.DriveTypeUi

class TrackDiffCallback(val kind: Int) : androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>() {
    /**
     * Relies on each type's equals, so a data class item counts as changed when any of its
     * properties differs.
     */
    override fun areContentsTheSame(retString: Any, someString: Any): Boolean {
        return when(kind) {
            0 -> (retString as Track) == (someString as Track)
            1 -> (retString as Water) == (someString as Water)
            2 -> (retString as News) == (someString as News)
            3 -> (retString as SubscriptionPlan) == (someString as SubscriptionPlan)
            4 -> (retString as FolderWithPointsCount) == (someString as FolderWithPointsCount)
            5 -> (retString as FolderWithPointsCount) == (someString as FolderWithPointsCount)
            6 -> (retString as PointWithFolderName) == (someString as PointWithFolderName)
            7 -> (retString as DriveTypeUi) == (someString as DriveTypeUi)
            8 -> (retString as LoginMethod) == (someString as LoginMethod)
            9 -> (retString as CommentScheme) == (someString as CommentScheme)
            10 -> (retString as ColorPair) == (someString as ColorPair)
            11 -> (retString as SchemeBase) == (someString as SchemeBase)
            else -> (retString as Scheme) == (someString as Scheme)
        }
    }

    /**
     * Identity comes from one key per type: the id, the identifier, the nested folder or point id,
     * the driveType or the login type.
     */
    override fun areItemsTheSame(firstString: Any, secondString: Any): Boolean {
        return when(kind) {
            0 -> (firstString as Track).id == (secondString as Track).id
            1 -> (firstString as Water).id == (secondString as Water).id
            2 -> (firstString as News).id == (secondString as News).id
            3 -> (firstString as SubscriptionPlan).identifier == (secondString as SubscriptionPlan).identifier
            4 -> ((firstString as FolderWithPointsCount).folder.id) == ((secondString as FolderWithPointsCount).folder.id)
            5 -> ((firstString as FolderWithPointsCount).folder.id) == ((secondString as FolderWithPointsCount).folder.id)
            6 -> ((firstString as PointWithFolderName).point.id) == ((secondString as PointWithFolderName).point.id)
            7 -> ((firstString as DriveTypeUi).driveType) == ((secondString as DriveTypeUi).driveType)
            8 -> ((firstString as LoginMethod).type) == ((secondString as LoginMethod).type)
            // Kinds 9 and 10 have no key, so full equality is used, and any changed field makes
            // DiffUtil treat the entry as removed and re-added rather than changed.
            9 -> (firstString as CommentScheme) == (secondString as CommentScheme)
            10 -> (firstString as ColorPair) == (secondString as ColorPair)
            // Both the id and the runtime class name must match, so two SchemeBase subclasses that
            // share an id count as different items.
            11 -> {
                val firstElement = firstString as SchemeBase
                val secondElement = secondString as SchemeBase
                firstElement.id == secondElement.id && firstElement.javaClass.simpleName == secondElement.javaClass.simpleName
            }
            else -> (firstString as Scheme).id == (secondString as Scheme).id
        }
    }

    /**
     * A non-null result reaches the adapter as a partial-update payload, while null makes the
     * adapter rebind the whole row.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return when(kind) {
            6 -> {
                val firstElement = oldItem as PointWithFolderName
                val secondElement = newItem as PointWithFolderName
                val firstFolderId = firstElement.point.visible
                val secondFolderId = secondElement.point.visible
                // The payload is only the new visible flag, for example true when a point went
                // from hidden to shown; any other difference yields null.
                if(secondFolderId != firstFolderId) secondFolderId else null
            }
            11 -> {
                val firstSchemeBase = oldItem as SchemeBase
                val secondSchemeBase = newItem as SchemeBase
                if(firstSchemeBase is PurchasedScheme && secondSchemeBase is StoreScheme) return secondSchemeBase
                if (firstSchemeBase is TrackStorage && secondSchemeBase is TrackStorage) {
                    if (firstSchemeBase.getTrack() != secondSchemeBase.getTrack()) return secondSchemeBase.getTrack()
                }
                // The checks run in a fixed order and only the first difference is reported: if
                // both availability and rating changed, the payload is just the new isAvailable
                // value, and if none of the checked fields differ the result is null.
                if (firstSchemeBase.isAvailable != secondSchemeBase.isAvailable) secondSchemeBase.isAvailable
                else if (firstSchemeBase.rating != secondSchemeBase.rating) secondSchemeBase.rating
                else firstSchemeBase.fileSize.let { if (it != secondSchemeBase.fileSize) secondSchemeBase.fileSize else null }
            }
            else -> super.getChangePayload(oldItem, newItem)
        }
    }
}
