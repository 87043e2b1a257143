package app.map.overlay2

import ru.obtavia.R

/**
 * The icon of a point or folder, stored by name. FOLDER is the folders' own icon, offered by the
 * icon picker only on request.
 */
enum class IconType(val iconRes: Int) {
    PIN(R.drawable.ic_map_point),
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
