/*
 * A TrackStorage with no backend: fetching always returns a Failure2 wrapping a ForbiddenException
 * with an empty message, and saving ignores the track and returns Unit without suspending.
 */
package app.auth2;


import app.models.Failure2;
import app.models.ForbiddenException;

import location.TrackStorage;

public final class EmptyBackupRepository implements TrackStorage {
    @Override
    public final Object fetchTracks(kotlin.coroutines.Continuation continuation) {
        return new Failure2(new ForbiddenException(""));
    }

    @Override
    public final Object saveTrack(String str, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
