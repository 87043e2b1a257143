package location;

import app.datastore.DispatchLambda;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves a track given as a string, and fetches saved tracks.
 */
public interface TrackStorage {
    Object saveTrack(String str, DispatchLambda dispatchLambda);
    Object fetchTracks(ContinuationImpl continuation);
}
