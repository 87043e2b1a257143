/*
 * Pairs a RoomDatabase with two RepositoryQuery objects built with the codes 23 and 24. The holder
 * only creates them and exposes them as final fields.
 */
package app.db.schemes;

import app.tracks2.RepositoryQuery;

import androidx.room.RoomDatabase;

public final class SchemeDaoHolder {

    public final RoomDatabase database;

    public final RepositoryQuery primaryQuery;
    public final RepositoryQuery secondaryQuery;

    public SchemeDaoHolder(RoomDatabase database) {
        this.database = database;
        this.primaryQuery = new RepositoryQuery(23);
        this.secondaryQuery = new RepositoryQuery(24);
    }
}
