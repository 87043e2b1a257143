/*
 * Copies purchase data into store schemes from a purchased list matched by id, changing the
 * schemes in place. It then builds the display list: the schemes followed by an installed header,
 * and then, depending on the filter text and showUninstalled, the purchased entries with no
 * matching scheme plus a header, a header alone, or a max-count option.
 */
package app.obroro

import app.models.StoreScheme as LocalScheme
import app.models.PurchasedScheme
import app.models.SchemeBase as SchemeItem
import app.scheme.HeaderScheme
import app.scheme.MaxCountOption

internal class HeaderListMergeSuspend(
    private val items: List<LocalScheme>,
    private val installedList: List<PurchasedScheme>,
    private val filter: String?,
    private val showUninstalled: Boolean
) {

    fun run(): MutableList<SchemeItem> {
        val uninstalledList = mutableListOf<PurchasedScheme>()

        // In this mode each match is removed from the copy, so what remains are purchased entries
        // with no scheme of the same id; a second scheme with a repeated id finds nothing and gets
        // no purchase data.
        if (showUninstalled) {
            uninstalledList.addAll(installedList)

            items.forEach { scheme ->
                val installedItem = uninstalledList.find { it.id == scheme.id }

                if (installedItem != null) {
                    scheme.purchased = installedItem.purchased
                    scheme.schemeRate = installedItem.schemeRate

                    uninstalledList.remove(installedItem)
                }
            }
        } else {
            items.forEach { scheme ->
                installedList.find { it.id == scheme.id }?.let { installedItem ->
                    scheme.purchased = installedItem.purchased
                    scheme.schemeRate = installedItem.schemeRate
                }
            }
        }

        val list = mutableListOf<SchemeItem>()

        if (items.isNotEmpty()) {
            list.addAll(items)
            list.add(HeaderScheme(id = "header_installed", priority = Int.MIN_VALUE))
        }

        // Only filter text that is not blank reaches the header branches; null or blank adds the
        // max-count option instead, and with showUninstalled but no leftover entries nothing is
        // added.
        if (filter.isNullOrBlank().not()) {
            if (showUninstalled) {
                if (uninstalledList.isNotEmpty()) {
                    uninstalledList.forEach {
                        list.add(it)
                    }

                    list.add(HeaderScheme(id = "header_not_installed_show", priority = Int.MAX_VALUE - 1))
                }
            } else list.add(HeaderScheme(id = "header_not_installed_hide", priority = Int.MAX_VALUE - 1))
        } else list.add(MaxCountOption())

        return list
    }
}
