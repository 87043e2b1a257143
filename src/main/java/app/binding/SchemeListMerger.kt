package app.binding

import app.models.SchemeBase
import app.scheme.HeaderScheme

/**
 * The scheme list (MapDataProcessor kind 13): the active schemes, then the installed ones; after
 * the installed ones the "header_installed" row once, when there are installed schemes and no active
 * one already carries that id; the "header_shadow" row always last, even when both lists are empty.
 */
class SchemeListMerger : suspend (List<SchemeBase>, List<SchemeBase>) -> ArrayList<SchemeBase> {
    override suspend fun invoke(active: List<SchemeBase>, installed: List<SchemeBase>): ArrayList<SchemeBase> {
        val merged = ArrayList<SchemeBase>()
        merged.addAll(active)
        merged.addAll(installed)
        if (installed.isNotEmpty() && active.none { it.id == "header_installed" }) {
            merged.add(HeaderScheme("header_installed", Int.MIN_VALUE))
        }
        merged.add(HeaderScheme("header_shadow", Int.MAX_VALUE))
        return merged
    }
}
