/*
 * Supplies an object built over a SchemesDatabase_Impl: a SchemeDaoHolder when kind is 0, and a
 * MessageDrainer for any other kind. A fresh instance is made on every invoke call.
 */
package app.db.schemes;

import ru.obtavia.db.schemes.SchemesDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class SchemeDatabaseFactory implements Function0 {

    public final int kind;
    public final SchemesDatabase_Impl database;

    public SchemeDatabaseFactory(SchemesDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        // No instance is cached, so a caller that wants one shared holder must keep the first
        // result itself.
        switch (kind) {
            case 0:
                return new SchemeDaoHolder(database);
            default:
                return new MessageDrainer(database);
        }
    }
}
