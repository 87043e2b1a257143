package app.obroro

import app.models.SchemeBase
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment

/**
 * A tap on a scheme row of the local schemes screen (ObroRoAdapter's row click): it does what the
 * row's check box does, showing a hidden scheme on the map or hiding a shown one, through the row's
 * check handler [onCheck] (ObroRoLauncher kind 3).
 */
class SchemeRowClick(private val fragment: ObroRoFragment) : (SchemeBase, ObroRoLauncher) -> Unit {

    override fun invoke(scheme: SchemeBase, onCheck: ObroRoLauncher) {
        onCheck.invoke(scheme, !scheme.isAvailable)
    }
}
