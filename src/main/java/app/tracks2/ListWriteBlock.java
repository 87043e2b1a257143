package app.tracks2;

import java.util.ArrayList;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/**
 * Writes a list of rows. Kind 0 inserts points through pointInserter and any other kind tracks through
 * pointDeleter, and the block returns that call's result unchanged.
 */
public final class ListWriteBlock implements Function1 {
    // Selects which operation this block runs.
    public final int kind;
    public final TrackRepository repository;
    public final ArrayList list;

    public ListWriteBlock(TrackRepository repository, ArrayList list, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SQLiteConnection sdb = (SQLiteConnection) obj;
                return this.repository.getPointInserter().insertAndReturnIdsList(sdb, this.list);
            default:
                SQLiteConnection sdb2 = (SQLiteConnection) obj;
                return this.repository.getPointDeleter().insertAndReturnIdsList(sdb2, this.list);
        }
    }
}
