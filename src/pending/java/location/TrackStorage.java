/*
 * Saves a named track and fetches stored tracks; both return Object.
 */
package location;

import app.datastore.DispatchLambda;

import yf.c_2;

public interface TrackStorage {
    Object saveTrack(String str, DispatchLambda dispatchLambda);
    Object fetchTracks(c_2 continuation);
}
