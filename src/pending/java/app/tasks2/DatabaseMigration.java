/*
 * Abstract base whose one method, migrate, runs against a g7.c_2 argument.
 */
package app.tasks2;

public abstract class DatabaseMigration {
    public abstract void migrate(g7.c_2 owner);
}
