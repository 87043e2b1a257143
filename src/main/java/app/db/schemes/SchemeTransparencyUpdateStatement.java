/*
 * Stores a transparency value for one scheme row, and mode picks the table: 0 updates userSchemes,
 * any other value updates schemes. This mapping is the reverse of SchemeBoundsUpdateStatement,
 * where 0 selects schemes. invoke takes the SupportSQLiteDatabase, runs one UPDATE, and closes the
 * statement in finally.
 */
package app.db.schemes;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Функция для обновления прозрачности схемы в базе данных.
 */
public final class SchemeTransparencyUpdateStatement implements Function1 {

    /**
     * Only 0 is special: 0 selects userSchemes, and every other value, such as 1 or -1, selects
     * schemes.
     */
    public final int mode;

    public final float transparency;
    public final String schemeId;

    /**
     * Argument order is transparency, mode, schemeId, which differs from the field order, so
     * positional calls need care.
     */
    public SchemeTransparencyUpdateStatement(float transparency, int mode, String schemeId) {
        this.mode = mode;
        this.transparency = transparency;
        this.schemeId = schemeId;
    }

    /**
     * Функция для обновления прозрачности схемы в базе данных.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                SupportSQLiteDatabase userSupportSqliteDatabase = (SupportSQLiteDatabase)obj;
                SupportSQLiteStatement compileStatement = userSupportSqliteDatabase.compileStatement("UPDATE userSchemes SET transparency =? WHERE id =?");
                try {
                    // The float transparency is widened to double for bindDouble. Placeholder 1 is
                    // the value and placeholder 2 is the id.
                    compileStatement.bindDouble(1, this.transparency);
                    compileStatement.bindString(2, this.schemeId);
                    compileStatement.execute();
                } finally {
                    // Closing in finally means a failed execute still releases the statement. The
                    // IOException from close is wrapped because invoke cannot declare checked
                    // exceptions.
                    try { compileStatement.close(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
                }
                return Unit.INSTANCE;
            }

            // Covers every mode except 0 and writes to the schemes table.
            default: {
                SupportSQLiteDatabase schemesSupportSqliteDatabase = (SupportSQLiteDatabase)obj;
                SupportSQLiteStatement compileStatement = schemesSupportSqliteDatabase.compileStatement("UPDATE schemes SET transparency =? WHERE id =?");
                try {
                    compileStatement.bindDouble(1, transparency);
                    compileStatement.bindString(2, schemeId);
                    compileStatement.execute();
                } finally {
                    try { compileStatement.close(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
