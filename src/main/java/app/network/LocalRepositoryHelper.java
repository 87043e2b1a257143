/*
 * Wraps a TrackRepository: its two flows are read once at construction, and each suspending method
 * runs one writable Room transaction on the track DAO's database.
 */
package app.network;

import app.tracks2.TrackEntity;
import app.mappers.TrackMappersKt;
import app.tracks2.TransactionBlock;
import app.tracks2.WorkDbTask;
import app.ui3.LaunchedFlow;
import app.models.Track;
import app.points2.TrackRepository;

public final class LocalRepositoryHelper {
    public final TrackRepository dataSource;
    public final LaunchedFlow errorFlow;
    public final LaunchedFlow pendingFlow;

    public LocalRepositoryHelper(TrackRepository trackRepository) {
        this.dataSource = trackRepository;
        // pendingFlow holds the track-points flow and errorFlow holds the tracks flow.
        this.pendingFlow = trackRepository.getTrackPointsFlow();
        this.errorFlow = trackRepository.getTracksFlow();
    }

    public final Object clearPending(Track track, kotlin.coroutines.Continuation continuation) {
        app.tracks2.TrackRepository trackStorage = this.dataSource.getTrackDao();
        // The Track is mapped to an entity before the transaction opens.
        TrackEntity fromRecord = TrackMappersKt.toEntity(track);
        Object runTransaction = androidx.room.util.DBUtil.performSuspending(trackStorage.getDatabase(), false, true, new TransactionBlock(trackStorage, fromRecord, 0), continuation);
        // If the call suspends, the suspension marker is passed up; otherwise the block's own
        // result is dropped and Unit is returned.
        return runTransaction == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? runTransaction : kotlin.Unit.INSTANCE;
    }

    public final Object removeSource(String str, kotlin.coroutines.Continuation continuation) {
        return androidx.room.util.DBUtil.performSuspending(this.dataSource.getTrackDao().getDatabase(), false, true, new WorkDbTask(str, 3), continuation);
    }
}
