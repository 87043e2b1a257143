package mbtiles;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function0;

/**
 * Opens the MBTiles file of a source, read-only: the lazy database of {@link MbTilesSource}.
 */
public final class MbTilesDatabaseOpener implements Function0<SQLiteDatabase> {

    private final MbTilesSource source;

    public MbTilesDatabaseOpener(MbTilesSource source) {
        this.source = source;
    }

    @Override
    public SQLiteDatabase invoke() {
        return SQLiteDatabase.openDatabase(this.source.file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
