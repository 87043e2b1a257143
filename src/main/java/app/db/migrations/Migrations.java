/*
 * Pairs each supported version step with an AppMigration variant, from step one to two with
 * variant 0 up to step eight to nine with variant 5.
 */
package app.db.migrations;

public abstract class Migrations {

    public static final AppMigration MIGRATION_1_2 = new AppMigration(1, 2, 0);
    public static final AppMigration MIGRATION_2_3 = new AppMigration(2, 3, 1);
    public static final AppMigration MIGRATION_3_4 = new AppMigration(3, 4, 2);
    public static final AppMigration MIGRATION_5_6 = new AppMigration(5, 6, 3);

    public static final AppMigration MIGRATION_7_8 = new AppMigration(7, 8, 4);
    public static final AppMigration MIGRATION_8_9 = new AppMigration(8, 9, 5);
}
