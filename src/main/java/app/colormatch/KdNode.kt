/*
 * Holds one k-d tree node: a Lab point, its payload, the axis it splits on, and two child
 * subtrees.
 */
package app.colormatch

import app.palette.LabColor

data class KdNode(
    @JvmField val point: LabColor,
    @JvmField val value: Any?,
    @JvmField val axis: Int,
    @JvmField val left: KdNode?,
    @JvmField val right: KdNode?
) {
    override fun toString(): String =
        "Node(point=$point, value=$value, axis=$axis, left=$left, right=$right)"
}
