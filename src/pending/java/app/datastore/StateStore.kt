package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

public class StateStore<T> {

  @JvmField
  public val state: MutableStateFlow<Any>

  public constructor() {
    // Starts as Unset so that the first updateState always takes the new state.
    state = MutableStateFlow<Any>(Unset)
  }

  // Holds a plain int array of the given size instead of a store state.
  public constructor(size: Int) {
    state = MutableStateFlow<Any>(IntArray(size))
  }

  public suspend fun collect(collector: FlowCollector<Any>) {
    state.collect(collector)
  }

  @Suppress("UNCHECKED_CAST")
  public fun getState(): StoreState<T> = state.value as StoreState<T>

  /**
   * ----- THREAD SAFETY ANALYSIS ------
   * [updateState] thread safety relies on
   * [MutableStateFlow.compareAndSet]. The update retries until it wins, so it never blocks.
   */
  public fun updateState(newState: StoreState<T>) {

    while (true) {
      // Read once and used as the expected value below; if another thread writes first,
      // compareAndSet fails and the loop recomputes.
      val current = state.value
      @Suppress("UNCHECKED_CAST")
      val prevState = current as StoreState<T>

      // Closed is final. Counted only moves forward: stored version 3 with new version 3 keeps the
      // stored state.
      val nextState = when (prevState) {
        is Initial, Unset -> newState
        is Counted -> {
          // Only a newer version replaces the stored one.
          if (newState.version > prevState.version) newState else prevState
        }
        is Closed -> prevState
        is WaitingState -> {
          // Reaching a WaitingState here throws IllegalStateException.
          error(
            "This is a bug in DataStore. Please file a bug at: " +
              "https://issuetracker.google.com/issues/" +
              "new?component=907884&template=1466542",
          )
        }
      }

      if (state.compareAndSet(current, nextState)) {
        return
      }
    }
  }
}
