/*
 * Finds a route between two map points over one of several waterway graphs. collectGraphsWithNodes
 * asks the repository for a node on each candidate graph for the start point and one for the end
 * point, keeps the graph whose two nodes lie closest to those points, and passes it to
 * findShortestPath. That method builds an undirected adjacency map from the graph's tracks, runs
 * Dijkstra from the start node and rebuilds the node chain. It then records on each node the
 * distance to the next and appends the exact destination as a final node. All straight-line
 * distances come from haversineDistance, in metres.
 */
package app.routing

import app.models.MapLatLng
import app.models.WaterwayNode
import app.network.RepositoryHolder
import java.util.PriorityQueue
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class RoutePlanner(
    val dataSource: RepositoryHolder,
) {

    suspend fun collectGraphsWithNodes(
        segments: LinkedHashSet<String>,
        start: MapLatLng,
        end: MapLatLng,
    ): List<WaterwayNode> {
        val source = dataSource.source
        val graphs = mutableListOf<GraphWithNodes>()

        for (segment in segments) {
            val startNode = source.getSegment(segment, start)
            val endNode = source.getSegment(segment, end)

            // A segment for which either lookup returns null is dropped, so if no segment yields
            // both nodes the method returns an empty list.
            if (startNode != null && endNode != null) {
                val totalDistance =
                    haversineDistance(
                        startNode.latitude,
                        startNode.longitude,
                        start.latitude,
                        start.longitude,
                    ) +
                        haversineDistance(
                            endNode.latitude,
                            endNode.longitude,
                            end.latitude,
                            end.longitude,
                        )
                graphs.add(
                    GraphWithNodes(
                        graphId = segment,
                        startNode = startNode,
                        finishNode = endNode,
                        distanceToGraph = totalDistance,
                    ),
                )
            }
        }

        // The score is the sum of both access legs in metres; ties go to the earliest segment,
        // because minByOrNull keeps the first minimum and LinkedHashSet iterates in insertion
        // order.
        val selectedGraph = graphs.minByOrNull { it.distanceToGraph } ?: return emptyList()
        return findShortestPath(selectedGraph.graphId, selectedGraph.startNode, selectedGraph.finishNode, end)
    }

    fun haversineDistance(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double,
    ): Double {
        val latR = 6371000.0 // Радиус Земли в метрах
        val dLat = Math.toRadians(lat2) - Math.toRadians(lat1)
        val dLon = Math.toRadians(lon2) - Math.toRadians(lon1)
        val lat1R = Math.toRadians(lat1)
        val lat2R = Math.toRadians(lat2)

        // a is the squared half-chord between the points and c the central angle in radians; for
        // one degree of latitude at equal longitude, a ≈ 7.615e-5, c ≈ 0.017453 and the result ≈
        // 111195 m.
        val a = sin(dLat / 2).pow(2) + cos(lat1R) * cos(lat2R) * sin(dLon / 2).pow(2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        return latR * c
    }

    suspend fun findShortestPath(
        graphId: String,
        start: WaterwayNode,
        end: WaterwayNode,
        endCoords: MapLatLng,
    ): List<WaterwayNode> {
        val source = dataSource.source
        val segments = source.getTracks(graphId)

        // Строим граф
        val graph = mutableMapOf<Int, MutableList<Pair<Int, Double>>>()
        for (segment in segments) {
            graph.getOrPut(segment.nodeAid) { mutableListOf() }.add(segment.nodeBid to segment.weight)
            graph.getOrPut(segment.nodeBid) { mutableListOf() }.add(segment.nodeAid to segment.weight)
        }

        // Получаем данные о всех узлах
        val nodes = source.getRoutes(graphId)
        val nodesMap = nodes.associateBy { it.id }

        // Алгоритм Дейкстры
        val distances = mutableMapOf<Int, Double>().withDefault { Double.POSITIVE_INFINITY }
        val previous = mutableMapOf<Int, Int?>()
        val priorityQueue = PriorityQueue<PathNode>()

        distances[start.id] = 0.0
        priorityQueue.add(PathNode(start, 0.0))

        while (priorityQueue.isNotEmpty()) {
            val currentNode = priorityQueue.poll()
            val currentId = currentNode.node.id
            val currentDist = currentNode.distance

            if (currentId == end.id) break

            val neighbors = graph[currentId] ?: continue
            for ((neighborId, weight) in neighbors) {
                val newDist = currentDist + weight
                if (newDist < distances.getValue(neighborId)) {
                    distances[neighborId] = newDist
                    previous[neighborId] = currentId
                    // A neighbour id absent from nodesMap still gets its distance and predecessor
                    // recorded, but it is never queued and so never expanded.
                    priorityQueue.add(PathNode(nodesMap[neighborId] ?: continue, newDist))
                }
            }
        }

        // Восстанавливаем путь
        val path = mutableListOf<WaterwayNode>()
        // Following previous back from the end gives the path in reverse; if the end was never
        // reached it has no predecessor and the chain stops at once, so the start check below
        // rejects it unless start and end are the same node.
        var currentId: Int? = end.id
        while (currentId != null) {
            nodesMap[currentId]?.let { path.add(it) }
            currentId = previous[currentId]
        }

        // Если путь не найден, возвращаем пустой список
        if (path.lastOrNull()?.id != start.id) return emptyList()

        // Разворачиваем путь для правильного порядка
        val orderedPath = path.reversed()

        val updatedPath = mutableListOf<WaterwayNode>()
        for (i in 0 until orderedPath.size - 1) {
            val currentNode = orderedPath[i]
            val nextNode = orderedPath[i + 1]

            // Takes the first adjacency entry that leads to the next node, or 0.0 if there is
            // none; for edges A–B of weight 5 and B–C of weight 3 the result begins A(5), B(3).
            val weight = graph[currentNode.id]?.find { it.first == nextNode.id }?.second ?: 0.0
            updatedPath.add(currentNode.copy(distanceToNext = weight))
        }

        val finalNode = orderedPath.last()
        updatedPath.add(
            finalNode.copy(distanceToNext = 
                haversineDistance(
                    finalNode.latitude,
                    finalNode.longitude,
                    endCoords.latitude,
                    endCoords.longitude,
                ),
            ),
        )

        // This node carries the destination coordinates with id Int.MAX_VALUE, so the result is
        // one entry longer than the node chain; even when start equals end it holds two entries.
        updatedPath.add(
            WaterwayNode(
                graphId = finalNode.graphId,
                id = Int.MAX_VALUE,
                latitude = endCoords.latitude,
                longitude = endCoords.longitude,
            ),
        )

        return updatedPath
    }
}
