package app.models

/**
 * What the map's quick action button does.
 */
enum class ActionType {
    GOTO_STORE,
    START_REC_TRACK
}
