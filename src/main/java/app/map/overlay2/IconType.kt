package app.map.overlay2

import ru.obtavia.R

/**
 * The icon of a point or folder, stored by name. FOLDER is the folders' own icon, offered by the
 * icon picker only on request.
 */
enum class IconType(val iconRes: Int) {
    PIN(R.drawable.ic_map_point),
    TREE(R.drawable.ic_icon_tree),
    SNAG(R.drawable.ic_icon_snag),
    FISH(R.drawable.ic_icon_fish),
    SCHOOLFISH(R.drawable.ic_icon_schoolfish),
    LONGGRASS(R.drawable.ic_icon_longgrass),
    BOAT(R.drawable.ic_icon_boat),
    CAR(R.drawable.ic_icon_car),
    STOPSIGN(R.drawable.ic_icon_stopsign),
    REDDOT(R.drawable.ic_icon_reddot),
    ROCK(R.drawable.ic_icon_rock),
    ANCHOR(R.drawable.ic_icon_anchor),
    OBSTRUCTION(R.drawable.ic_icon_obstruction),
    DROPOFF(R.drawable.ic_icon_dropoff),
    HOUSE(R.drawable.ic_icon_house),
    CAMPSITE(R.drawable.ic_icon_campsite),
    DEER(R.drawable.ic_icon_deer),
    TURKEYTRACKS(R.drawable.ic_icon_turkeytracks),
    PIER(R.drawable.ic_icon_pier),
    FAVORITE(R.drawable.ic_icon_favorite),
    EXCLAMATION(R.drawable.ic_icon_exclamation),
    FOLDER(R.drawable.ic_create_folder);

    companion object {
        /**
         * The icons a point's picker shows, FOLDER left out.
         */
        @JvmStatic
        val icons: Array<IconType> = entries.filter { it != FOLDER }.toTypedArray()

        /**
         * The icon of that name; an unknown name gives PIN.
         */
        @JvmStatic
        fun fromString(name: String?): IconType = entries.firstOrNull { it.name == name } ?: PIN
    }
}
