/*
 * Builds the navigation action from the points fragment to the operation log dialog. It returns
 * that action's resource id and packs the three arguments into a Bundle under fixed string keys.
 * The operation type is stored as Parcelable or as Serializable, depending on which interface
 * OperationType's class implements.
 */
package app.points

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.obtavia.R
import ru.obtavia.app.models.OperationType

data class OperationLogDialogArgs(
    val operationType: OperationType,
    val uriString: String,
    val folderId: String?
) : NavDirections {

    override val actionId: Int get() = R.id.action_nav_points_fragment_to_operationLogDialog2

    /**
     * A fresh Bundle is built on every read of arguments, so the result always reflects the
     * current property values.
     */
    override val arguments: Bundle get() {
        return Bundle().apply {
            when {
                // Parcelable is checked first, so a type implementing both is stored as
                // Parcelable. An enum falls to the second branch because java.lang.Enum implements
                // Serializable.
                Parcelable::class.java.isAssignableFrom(OperationType::class.java) ->
                    putParcelable("operationType", operationType as Parcelable)
                Serializable::class.java.isAssignableFrom(OperationType::class.java) ->
                    putSerializable("operationType", operationType as Serializable)
                else ->
                    throw UnsupportedOperationException(
                        "${OperationType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
            }

            putString("uriString", uriString)
            // folderId may be null, in which case the key is still written with a null value.
            putString("folderId", folderId)
        }
    }

    override fun toString(): String =
        "ActionNavPointsFragmentToOperationLogDialog2(operationType=$operationType, uriString=$uriString, folderId=$folderId)"
}
