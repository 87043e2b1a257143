package app.models

/**
 * What the map's quick action button does, in the map settings' order (MapOptionsAdapter's labels,
 * QuickActionResources' icons); NONE_ACTION shows no button.
 */
enum class ActionType {
    GOTO_STORE,
    SAVE_POINT,
    START_REC_TRACK,
    START_RULE,
    NONE_ACTION
    ;

    /** What the map settings store and the spinner selects: the position in [entries]. */
    @JvmField val id: Int = ordinal
}
