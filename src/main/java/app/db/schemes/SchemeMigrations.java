/*
 * Declares four shared AppMigration instances, for the version steps 1→2, 2→3, 5→6 and 6→7. Each
 * one is built once when the class is first loaded.
 */
package app.db.schemes;

import app.db.migrations.AppMigration;

public abstract class SchemeMigrations {

    public static final AppMigration migration12 = new AppMigration(1, 2, 8);
    public static final AppMigration migration23 = new AppMigration(2, 3, 9);
    public static final AppMigration migration56 = new AppMigration(5, 6, 10);
    public static final AppMigration migration67 = new AppMigration(6, 7, 11);
}
