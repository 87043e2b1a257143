/*
 * Picks the adapter for each data item: the first adapter whose accepts returns true wins, and its
 * index is cached per position.
 */
package app.spay

data class AdaptersState(
    @JvmField val adapters: List<BaseAdapter>,
    @JvmField val data: List<Any?>
) {

    /**
     * One slot per data item; -1 marks a position not yet resolved.
     */
    private val cachedPositions: Array<Int> = Array(data.size) { -1 }

    fun findAdapterPosition(position: Int): Int {
        val cached = cachedPositions[position]
        if (cached != -1) return cached
        val index = adapters.indexOfFirst { it.accepts(data[position]) }
        if (index == -1) error("Provide adapter for type ${data[position]!!.javaClass} at position: $position")
        cachedPositions[position] = index
        return index
    }
}
