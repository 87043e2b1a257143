/*
 * Function that relays a connection event to an owner's callbacks along with a fixed database.
 * Kind 0 reports the connection as created and any other kind reports it as opened. The argument
 * is cast to the connection type and checked non-null through getClass before the owner is called.
 * The result is always Unit.
 */
package app.data;

import connections.PointsRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sqlitedb.DbConnection;

public final class PreferenceCallback implements Function1 {
    public final int kind;
    public final ConnectionCallbacks owner;
    public final DbConnection database;

    public PreferenceCallback(ConnectionCallbacks owner, DbConnection db, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.database = db;
    }

    @Override
    public final Object invoke(Object onConflict) {
        int phase = this.kind;
        PointsRepository connection = (PointsRepository) onConflict;
        switch (phase) {
            case 0:
                connection.getClass();
                this.owner.onConnectionCreated(this.database, connection);
                break;
            default:
                connection.getClass();
                this.owner.onConnectionOpened(this.database, connection);
                break;
        }
        return Unit.INSTANCE;
    }
}
