package location;

import app.models.Azimuth;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The device's azimuth (app.models.Azimuth), as a state that SyncSource combines with its fixes
 * (MapDataProcessor case 4 turns each fix's bearing to it).
 */
public interface StateSource {
    StateFlow<Azimuth> getState();
}
