package app.models

/**
 * What the map's quick action button does.
 */
enum class ActionType {
    GOTO_STORE,
    START_REC_TRACK
    ;

    /** What the map settings store and the spinner selects: the position in [entries]. */
    @JvmField val id: Int = ordinal
}
