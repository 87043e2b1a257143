package app.gestures

/**
 * A delta gathered between dispatches: CallbackDispatcher 13 takes pendingDelta, clears it and hands
 * the taken value to its consumer.
 */
class DeltaAccumulator {
    var pendingDelta: Float = 0.0f
}
