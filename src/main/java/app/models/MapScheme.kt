package app.models

/**
 * The base map types the map settings offer, in spinner order (the adapter wraps [entries], a
 * spinner position is the ordinal). [id] is what the map_type setting stores: the Google types keep
 * GoogleMap's MAP_TYPE numbers, so the default 4 is [GoogleHybrid]. A scheme that is not [isFree]
 * needs a signed-in user; [enabled] false greys the option out.
 */
enum class MapScheme(
    @JvmField val id: Int,
    @JvmField val isFree: Boolean,
    @JvmField val enabled: Boolean,
) {
    YandexMap(5, false, true),
    OpenStreetMap(6, false, true),
    Google(1, true, true),
    GoogleSat(2, true, true),
    GoogleTerrain(3, true, true),
    GoogleHybrid(4, true, true),
    ;

    companion object {
        /** Every scheme, in ordinal order: the list getMapType searches by id. */
        @JvmField
        val ALL: List<MapScheme> = entries
    }
}
