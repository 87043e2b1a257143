/*
 * Copies a display list and, when it is non-empty and show is true, appends the not-installed show
 * header unless the first settings value already holds a header with either id.
 */
package app.obroro

import app.models.SchemeBase as SchemeItem
import app.scheme.HeaderScheme
import kotlinx.coroutines.flow.first

internal class NotInstalledHeaderSuspend(
    private val controller: ObroRoViewModel
) {

    suspend fun run(
        actual: List<SchemeItem>,
        show: Boolean
    ): MutableList<SchemeItem> {
        val actualList = mutableListOf<SchemeItem>()

        actualList.addAll(actual)

        if (actual.isEmpty() || show.not()) return actualList

        // Suspends until the settings flow emits once.
        val settings = controller.settingsDataStore.first()

        val v = settings.find { it.id == "header_not_installed_show" || it.id == "header_not_installed_hide" }

        if (v == null) actualList.add(HeaderScheme(id = "header_not_installed_show", priority = Int.MAX_VALUE - 1))

        return actualList
    }
}
