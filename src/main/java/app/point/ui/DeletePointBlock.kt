package app.point.ui

import kotlinx.coroutines.CoroutineScope

/**
 * The point screen's delete, once confirmed (PointFragmentSupplier kind 2): the point being edited
 * is removed from the points database, then its stored photo, if it had one.
 */
class DeletePointBlock(private val viewModel: RecordPointViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val point = viewModel.currentPoint ?: return
        viewModel.pointRepository.store.delete(point.id)
        point.imagePath?.let { viewModel.imageStorage.deleteImage(it) }
    }
}
