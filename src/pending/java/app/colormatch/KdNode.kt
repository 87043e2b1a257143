package app.colormatch

import app.palette.LabColor

/**
 * Node with a Lab point, payload, split axis and optional subtrees.
 */
data class KdNode(
    val point: LabColor,
    val value: Any?,
    val axis: Int,
    val left: KdNode?,
    val right: KdNode?
) {
    /**
     * Recurses into both subtrees.
     */
    override fun toString(): String =
        "Node(point=$point, value=$value, axis=$axis, left=$left, right=$right)"
}
