/*
 * Writes a new rating average and count into the remoteSchemes row whose id is schemeId. It is
 * packaged as a one-argument function: the caller passes the SupportSQLiteDatabase, and invoke
 * compiles, binds and runs a single UPDATE, then returns Unit. The statement is closed even when
 * execute throws.
 */
package app.db.schemes;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Функция для обновления рейтинга схемы в базе данных.
 */
public final class RatingUpdateStatement implements Function1 {

    public final float ratingAverage;
    public final int ratingCount;
    public final String schemeId;

    public RatingUpdateStatement(float ratingAverage, int ratingCount, String schemeId) {
        this.ratingAverage = ratingAverage;
        this.ratingCount = ratingCount;
        this.schemeId = schemeId;
    }

    /**
     * Функция для обновления рейтинга схемы в базе данных.
     */
    @Override
    public final Object invoke(Object obj) {
        SupportSQLiteDatabase supportSqliteDatabase = (SupportSQLiteDatabase) obj;
        SupportSQLiteStatement compileStatement = supportSqliteDatabase.compileStatement("UPDATE remoteSchemes SET ratingaverage = ?, ratingcount = ? WHERE id =?");
        try {
            // The float is widened to double for bindDouble. Bind indexes start at 1 and must
            // follow the placeholder order in the SQL.
            compileStatement.bindDouble(1, this.ratingAverage);
            compileStatement.bindLong(2, this.ratingCount);
            compileStatement.bindString(3, this.schemeId);
            compileStatement.execute();
        } finally {
            // Closing in finally releases the compiled statement even after a failed execute. An
            // IOException from close is rethrown unchecked because invoke cannot declare checked
            // exceptions.
            try { compileStatement.close(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
        }
        return Unit.INSTANCE;
    }
}
