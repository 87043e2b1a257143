package app.binding

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import databinding.PointActionBinding
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.app.map.dialogs.PointActionsFragment
import ru.obtavia.domain.models.Point
import java.util.Locale

/**
 * Shows the point of the map's point sheet: name, description (hidden when blank), coordinates and
 * photo (hidden without one), and hands the point to the buttons. Until the point is read (null)
 * the sheet stays as it is.
 */
class PointDataObserver(@JvmField val fragment: PointActionsFragment) : FlowCollector<Point?> {

    override suspend fun emit(value: Point?) {
        val point = value ?: return
        val binding: PointActionBinding = fragment.binding ?: return
        binding.tvPointName.text = point.name
        binding.tvPointDescription.text = point.description
        binding.tvPointDescription.visibility = if (point.description.isBlank()) View.GONE else View.VISIBLE
        binding.tvPointCoordinates.text =
            String.format(Locale.US, "%.6f, %.6f", point.latitude, point.longitude)

        val imagePath = point.imagePath
        binding.pointImageContainer.visibility = if (imagePath == null) View.GONE else View.VISIBLE
        if (imagePath != null) {
            val context = binding.ivPointImage.context
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context).data(imagePath).target(binding.ivPointImage).build()
            )
            // A tap opens the photo full size.
            binding.pointImageContainer.setOnClickListener(PointImageClickListener(fragment, imagePath))
        }

        binding.btnCopyCoordinates.setOnClickListener(CopyCoordinatesClickListener(fragment, binding))
        binding.btnToPoint.setOnClickListener(PointActionClickListener(fragment, point, 0))
        binding.btnToPointByWaterway.setOnClickListener(PointActionClickListener(fragment, point, 1))
        binding.btnSharePoint.setOnClickListener(PointActionClickListener(fragment, point, 2))
        binding.btnEditPoint.setOnClickListener(PointActionClickListener(fragment, point, 3))
        binding.btnDeletePoint.setOnClickListener(PointActionClickListener(fragment, point, 4))
    }
}
