package app.db.migrations;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;

/**
 * Runs over a list of items on a database. Type 0 returns the result of the schemesAction query.
 * Other types flush through pointsLookup and return Unit.
 */
public final class CollectionRepositoryAction
        implements Function1 {
    public final ArrayList items;
    public final int type;
    public final SchemeRepository repository;

    public CollectionRepositoryAction(SchemeRepository database, ArrayList items, int type) {
        this.type = type;
        this.repository = database;
        this.items = items;
    }

    @Override
    public Object invoke(Object db) {
        int type = this.type;
        SQLiteConnection database = (SQLiteConnection) db;
        SchemeRepository db1 = this.repository;
        ArrayList list = this.items;
        switch (type) {
            case 0: {
                // A null database throws here, before the repository is touched.
                database.getClass();
                return db1.schemesAction.insertAndReturnIdsList(database, list);
            }
            default: {
                database.getClass();
                db1.pointsLookup.handleMultiple(database, list);
                return Unit.INSTANCE;
            }
        }
    }
}
