package app.points

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.points.PointsFragment

/**
 * The confirm action of the points screen's delete-all dialog (PointsCallback): deletes every
 * point and its photo file ([PointsSyncCoroutine]) on the IO dispatcher, in the view model's scope.
 */
class DeleteAllPointsAction(private val fragment: PointsFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO, block = PointsSyncCoroutine(viewModel))
    }
}
