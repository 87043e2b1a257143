package app.tracks2;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ChangeFlowBlock implements Function1 {
    // Selects which operation this block runs.
    public final int kind;
    public final TrackRepository repository;
    public final TrackEntity track;

    public ChangeFlowBlock(TrackRepository repository, TrackEntity track, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.track = track;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 runs pointQuery for the track and returns Unit. Any other kind returns the result
        // of trackAdapter.handle for the same database and track.
        switch (this.kind) {
            case 0:
                SQLiteConnection sdb = (SQLiteConnection) obj;
                this.repository.getPointQuery().insert(sdb, this.track);
                return Unit.INSTANCE;
            default:
                SQLiteConnection sdb2 = (SQLiteConnection) obj;
                return this.repository.getTrackAdapter().handle(sdb2, this.track);
        }
    }
}
