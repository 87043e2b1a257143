package location;

import app.models.SatelliteInfo;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The satellites of the device's fix (SatelliteInfo), as a state that SyncSource combines with its fixes.
 */
public interface StateSource {
    StateFlow<SatelliteInfo> getState();
}
