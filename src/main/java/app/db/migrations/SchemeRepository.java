/*
 * Bundles a Room database with two RepositoryQuery and two FlushTask helpers. The action classes
 * in this package pick one of these fields to run against a connection.
 */
package app.db.migrations;

import app.tracks2.FlushTask;
import app.tracks2.RepositoryQuery;
import androidx.room.RoomDatabase;

public final class SchemeRepository {
    public final RoomDatabase database;
    public final RepositoryQuery pointsAction;
    public final RepositoryQuery schemesAction;
    public final FlushTask pointsLookup;
    public final FlushTask schemesLookup;

    public SchemeRepository(RoomDatabase __db) {
        this.database = __db;
        this.pointsAction = new RepositoryQuery(this, 10);
        this.schemesAction = new RepositoryQuery(this, 11);
        this.pointsLookup = new FlushTask(3);
        this.schemesLookup = new FlushTask(this, 4);
    }
}
