/*
 * Writes a bounding box (north, south, west, east) for one scheme row, and mode picks the table: 0
 * updates schemes, any other value updates userSchemes. It is a one-argument function that takes a
 * SupportSQLiteDatabase and returns Unit. Each branch compiles the same UPDATE shape, binds the
 * four coordinates and then the id, executes it, and closes the statement in finally.
 */
package app.db.schemes;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Функция для обновления границ схемы в базе данных.
 */
public final class SchemeBoundsUpdateStatement implements Function1 {

    /**
     * Only 0 is special here, so for example 1 and -1 both go to userSchemes.
     */
    public final int mode;

    public final double north;
    public final double south;
    public final double west;
    public final double east;

    /**
     * Matched against the id column; an id that matches no row makes the UPDATE change nothing,
     * and no error is raised.
     */
    public final String schemeId;

    /**
     * The constructor takes mode last, unlike the field order, so callers must pass the
     * coordinates first.
     */
    public SchemeBoundsUpdateStatement(
            double north,
            double south,
            double west,
            double east,
            String schemeId,
            int mode) {
        this.mode = mode;
        this.north = north;
        this.south = south;
        this.west = west;
        this.east = east;
        this.schemeId = schemeId;
    }

    /**
     * Функция для обновления границ схемы в базе данных.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                SupportSQLiteDatabase supportSqliteDatabase = (SupportSQLiteDatabase)obj;
                SupportSQLiteStatement compileStatement = supportSqliteDatabase.compileStatement("UPDATE schemes SET north = ?, south = ?, west  = ?, east  = ? WHERE id = ?");
                try {
                    // The bind order has to match the placeholders: 1 north, 2 south, 3 west, 4
                    // east, 5 id. If two coordinates were swapped, they would be stored in the
                    // wrong columns without any error.
                    compileStatement.bindDouble(1, north);
                    compileStatement.bindDouble(2, south);
                    compileStatement.bindDouble(3, west);
                    compileStatement.bindDouble(4, east);
                    compileStatement.bindString(5, schemeId);
                    compileStatement.execute();
                } finally {
                    // Closing in finally keeps a failed execute from leaving the statement open.
                    // The checked IOException is wrapped because invoke cannot declare it.
                    try { compileStatement.close(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
                }
                break;
            }

            // Handles every mode other than 0 and targets userSchemes with the same five bindings.
            default:
                SupportSQLiteDatabase userSupportSqliteDatabase = (SupportSQLiteDatabase)obj;
                SupportSQLiteStatement userCompileStatement = userSupportSqliteDatabase.compileStatement("UPDATE userSchemes SET north = ?, south = ?, west  = ?, east  = ? WHERE id = ?");
                try {
                    userCompileStatement.bindDouble(1, north);
                    userCompileStatement.bindDouble(2, south);
                    userCompileStatement.bindDouble(3, west);
                    userCompileStatement.bindDouble(4, east);
                    userCompileStatement.bindString(5, schemeId);
                    userCompileStatement.execute();
                } finally {
                    try { userCompileStatement.close(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
