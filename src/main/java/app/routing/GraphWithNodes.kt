package app.routing

import app.models.WaterwayNode

// Контейнер для хранения результата вызова
data class GraphWithNodes(
    val graphId: String,
    val startNode: WaterwayNode,
    val finishNode: WaterwayNode,
    val distanceToGraph: Double
)
