/*
 * Wraps a single Point2 write or lookup as a function of an open SQLite connection. The type fixed
 * at construction picks which SchemeRepository helper receives the connection and the item.
 */
package app.db.migrations;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;

/**
 * Single-item variant. Type 0 applies pointsAction and returns Unit. Other types return the
 * result of schemesLookup.flushItem.
 */
public final class DetailRepositoryAction
        implements Function1 {
    public final Point2 item;
    public final SchemeRepository repository;
    public final int type;

    public DetailRepositoryAction(SchemeRepository database, Point2 item, int type) {
        this.type = type;
        this.repository = database;
        this.item = item;
    }

    @Override
    public Object invoke(Object db) {
        int type = this.type;
        SQLiteConnection database = (SQLiteConnection) db;
        SchemeRepository db1 = this.repository;
        switch (type) {
            case 0: {
                // getClass throws NullPointerException for a null connection before any repository
                // helper is reached.
                database.getClass();
                db1.pointsAction.insert(database, this.item);
                return Unit.INSTANCE;
            }
            default: {
                database.getClass();
                return db1.schemesLookup.handle(database, this.item);
            }
        }
    }
}
