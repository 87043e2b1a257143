package location;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Whether the device's location is on, as a state that SyncSource combines with its fixes.
 */
public interface StateSource {
    StateFlow<Boolean> getState();
}
