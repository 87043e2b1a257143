package app.obroro

import androidx.lifecycle.viewModelScope
import app.models.SchemeBase
import kotlinx.coroutines.launch
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment
import ui.dialogs.DialogBuilder

/**
 * Fills the delete confirmation sheet for a local scheme: the scheme's name goes into the message,
 * and confirming deletes the scheme from this device.
 */
class DeleteSchemeDialog(
    private val fragment: ObroRoFragment,
    private val scheme: SchemeBase,
) : (DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder) {
        builder.title = fragment.getString(R.string.dialog_title)
        builder.setFormattedText(R.string.dialog_delete_scheme, scheme.getName())
        builder.subtitle = fragment.getString(R.string.dialog_delete_scheme_subtitle)
        builder.onConfirm = {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch { viewModel.requestRouter.deleteScheme(scheme) }
            Unit
        }
    }
}
