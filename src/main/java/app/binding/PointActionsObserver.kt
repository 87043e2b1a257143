/*
 * Pushes flow values into a PointActionsFragment's view binding, with kind picking the stream: 0
 * expects a Folder and fills the folder label and icon, and any other value expects a distance
 * Float and fills the distance text. getFunctionDelegate names the fragment method that matches
 * the kind, and equals and hashCode rest only on that delegate. emit reads fragment.binding for
 * every value, so it must run only while that binding is non-null.
 */
package app.binding

import databinding.PointActionBinding
import app.map.overlay2.IconType
import app.models.Folder
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.R
import ru.obtavia.app.map.dialogs.PointActionsFragment

class PointActionsObserver(
    val fragment: PointActionsFragment,
    val kind: Int
) : FlowCollector<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        when (kind) {
            0 -> return AdaptedFunctionReference(
                2, fragment, PointActionsFragment::class.java, "setFolderData",
                "setFolderData(Lru/obtavia/domain/models/Folder;)V", 4
            )
            else -> return AdaptedFunctionReference(
                2, fragment, PointActionsFragment::class.java, "setMeasuredData",
                "setMeasuredData(Ljava/lang/Float;)V", 4
            )
        }
    }

    override suspend fun emit(value: Any?) {
        val binding = fragment.binding!! as PointActionBinding
        when (kind) {
            0 -> {
                val folder = value as Folder?
                if (folder != null) {
                    binding.tvPointFolder.text = folder.name
                    val iconRes = try {
                        // valueOf throws IllegalArgumentException when no IconType has that name,
                        // so an unknown folder icon falls back to the generic point drawable.
                        IconType.valueOf(folder.icon).iconRes
                    } catch (e: IllegalArgumentException) {
                        R.drawable.ic_map_point
                    }
                    binding.ivPointFolderIcon.setImageResource(iconRes)
                    // 0 and 8 are Android's View.VISIBLE and View.GONE, so a null folder hides
                    // both the icon and the label.
                    binding.ivPointFolderIcon.visibility = 0
                    binding.tvPointFolder.visibility = 0
                } else {
                    binding.ivPointFolderIcon.visibility = 8
                    binding.tvPointFolder.visibility = 8
                }
            }
            else -> {
                val meters = value as Float?
                binding.tvToPoint.text = if (meters != null) {
                    // toInt truncates, so 12.9 meters shows as 12.
                    fragment.getString(R.string.meters_to_point, meters.toInt())
                } else {
                    fragment.getString(R.string.unknown)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality goes through the function references, so collectors are compared by the
        // fragment method they stand for rather than by identity.
        return if (other is FlowCollector<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
