package app.models

/**
 * The distance circles drawn around the user's location (circle_ruler_type, stored by ordinal):
 * none, or a small and a big circle with these radii in metres.
 */
enum class CircleRulerType(val smallRadius: Double, val bigRadius: Double) {
    NONE_CIRCLE_RULER(0.0, 0.0),
    CIRCLE_RULER_10_20(10.0, 20.0),
    CIRCLE_RULER_20_40(20.0, 40.0),
    CIRCLE_RULER_50_100(50.0, 100.0),
    ;

    /** What the map settings store and the spinner selects: the position in [entries]. */
    @JvmField val id: Int = ordinal
}
