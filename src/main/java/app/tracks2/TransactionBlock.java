package app.tracks2;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A write block of one tracks row, run by Room inside a transaction. Kind 0 inserts the track
 * (INSERT OR ABORT, the repository's pointQuery) and returns Unit, as an imported track is stored
 * before its points; any other kind updates the row through trackAdapter and returns that result.
 */
public final class TransactionBlock implements Function1<Object, Object> {
    public final int kind;
    public final TrackRepository repository;
    public final TrackEntity track;

    public TransactionBlock(TrackRepository repository, TrackEntity track, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.track = track;
    }

    @Override
    public Object invoke(Object connection) {
        if (kind == 0) {
            repository.getPointQuery().insert((SQLiteConnection) connection, track);
            return Unit.INSTANCE;
        }
        return repository.getTrackAdapter().handle((SQLiteConnection) connection, track);
    }
}
