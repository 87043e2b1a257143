package app.map.overlay

/**
 * Drawing order of map elements: PRIORITY_1 on top, PRIORITY_7 lowest. value is the z-index.
 */
enum class MarkerPriority(val value: Float) {
    PRIORITY_1(7f),
    PRIORITY_2(6f),
    PRIORITY_3(5f),
    PRIORITY_4(4f),
    PRIORITY_5(3f),
    PRIORITY_6(2f),
    PRIORITY_7(1f)
}
