package app.binding

import app.models.FolderWithPointsCount
import app.palette.PaletteWithReplacements

class RegionSearchLambda(
    private val arity: Int,
) {
    /**
     * Arity picks the branch; any value other than 0 or 1 returns the list and id as a Pair, list
     * first.
     */
    suspend operator fun invoke(p1: String, p2: List<*>): Any =
        when (arity) {
            0 -> indexOfPalette(p1, p2)
            // Every element must be a FolderWithPointsCount or the cast throws; all folders
            // sharing the found id are dropped.
            1 -> withoutFolder(p1, p2)
            else -> Pair(p2, p1)
        }

    // Index of the palette with the given id, or 0 when there is none
    private val indexOfPalette: (String, List<*>) -> Int = { region, palettes ->
        palettes.indexOfFirst { palette ->
            (palette as PaletteWithReplacements).palette.id == region
        }.takeIf { it >= 0 } ?: 0
    }

    // The folder with the given id paired with the remaining folders
    private val withoutFolder: (String, List<*>) -> Any = { region, folders ->
        val packed =
            folders.firstOrNull { folder ->
                (folder as FolderWithPointsCount).folder.id == region
            } as FolderWithPointsCount?
        packed to (packed?.let { target ->
            folders.filter { folder -> (folder as FolderWithPointsCount).folder.id != target.folder.id }
        } ?: folders)
    }
}
