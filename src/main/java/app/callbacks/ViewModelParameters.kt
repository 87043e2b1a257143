package app.callbacks

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.obtavia.app.map.dialogs.PointActionsFragment
import ru.obtavia.app.map.dialogs.SchemeActionFragment
import ru.obtavia.app.map.dialogs.TrackActionsFragment

/**
 * The parameters a dialog's view model is made with, read from the dialog's navigation arguments
 * when the view model is first made. [kind] says which dialog [fragment] is: 11 the map's point
 * sheet, whose view model takes the point's id; 13 the scheme sheet (the scheme's id); 14 the track
 * sheet (the track's id).
 */
class ViewModelParameters(
    @JvmField val fragment: Fragment,
    @JvmField val kind: Int,
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder = when (kind) {
        11 -> parametersOf((fragment as PointActionsFragment).args.value.pointId)
        13 -> parametersOf((fragment as SchemeActionFragment).args.value.schemeId)
        14 -> parametersOf((fragment as TrackActionsFragment).args.value.trackId)
        else -> throw IllegalStateException("No view model parameters of kind $kind")
    }
}
