/*
 * Rebuilds the dialog's navigation arguments from a Bundle and checks each required key before
 * building the object. fromBundle reads operationType, then uriString, then folderId, and throws
 * IllegalArgumentException at the first one that is absent. It also throws when operationType or
 * uriString is present but null. Only after all three pass is the data class constructed.
 */
package app.transfer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs as DestinationArgs
import ru.obtavia.app.models.OperationType
import java.io.Serializable

data class OperationLogDialogArgs(
    val operationType: OperationType,
    val uriString: String,
    val folderId: String?,
) : DestinationArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OperationLogDialogArgs {
            // The class loader is set first so that the Bundle can unpack the stored OperationType
            // object when it is read.
            bundle.classLoader = OperationLogDialogArgs::class.java.classLoader

            val operationType: OperationType?
            if (bundle.containsKey("operationType")) {
                operationType = when {
                    // The check looks only at the OperationType class, never at the value. It
                    // either passes for every call or throws UnsupportedOperationException for
                    // every call. On success the value is read with an untyped get and then cast.
                    Parcelable::class.java.isAssignableFrom(OperationType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OperationType::class.java)
                    -> bundle.get("operationType") as OperationType?

                    else -> throw UnsupportedOperationException(
                        OperationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (operationType == null) {
                    throw IllegalArgumentException("Argument \"operationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operationType\" is missing and does not have an android:defaultValue")
            }

            val uriString: String?
            if (bundle.containsKey("uriString")) {
                uriString = bundle.getString("uriString")

                if (uriString == null) {
                    throw IllegalArgumentException("Argument \"uriString\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uriString\" is missing and does not have an android:defaultValue")
            }

            // folderId follows a different rule: the key must be present, but its value may be
            // null. The null is kept as it is, with no exception.
            val folderId: String?
            if (bundle.containsKey("folderId")) {
                folderId = bundle.getString("folderId")
            } else {
                throw IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue")
            }

            return OperationLogDialogArgs(operationType, uriString, folderId)
        }
    }
}
