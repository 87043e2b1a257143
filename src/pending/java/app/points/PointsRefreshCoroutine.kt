/*
 * Runs one of two suspend jobs, chosen by which public constructor built the object. The
 * three-argument form saves points into a folder; the two-argument form runs the use case and
 * writes its outcome into the result state. The private constructor leaves the other form's fields
 * null, so each branch asserts only the fields its own constructor set.
 */
package app.points

import app.models.DataIsNull
import app.models.Failure2
import app.models.Success
import app.requests.IdRequest
import app.viewmodel.ResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ru.obtavia.domain.models.Point

class PointsRefreshCoroutine private constructor(
    private val caseIndex: Int,
    private val items: List<Point>?,
    private val viewModel: TrackPointsViewModel?,
    private val resultViewModel: ResultViewModel?,
    private val folderId: String?,
) : suspend (CoroutineScope) -> Unit {

    constructor(items: List<Point>, viewModel: TrackPointsViewModel, folderId: String?) :
        this(0, items, viewModel, null, folderId)

    constructor(resultViewModel: ResultViewModel, folderId: String?) :
        this(1, null, null, resultViewModel, folderId)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            /**
             * Сохраняет каждую точку из [items] с указанием [folderId].
             */
            0 -> {
                val viewModel = viewModel!!
                // Points are saved one at a time in list order. An exception from savePoint stops
                // the loop and leaves earlier saves in place.
                items!!.forEach { point ->
                    viewModel.repository.savePoint(point.copy(folderId = folderId))
                }
            }

            // Успешный ответ заменяется на Success с folderId или на ошибку DataIsNull, если folderId нет
            else -> {
                val resultViewModel = resultViewModel!!
                // The previous state value is ignored. Because update may rerun its lambda when
                // the state changes concurrently, the use case can execute more than once.
                resultViewModel.resultState.update {
                    // A Failure2 from the use case is rewrapped with the same error.
                    when (val result = resultViewModel.useCase.execute(IdRequest(folderId))) {
                        is Success -> if (folderId != null) Success(folderId) else Failure2(DataIsNull)
                        is Failure2 -> Failure2(result.error)
                    }
                }
            }
        }
    }
}
