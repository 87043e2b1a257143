package app.tasks2;

/**
 * Every callback throws IllegalStateException, so this delegate can be constructed with its three
 * values but must never be invoked.
 */
public final class NopDelegate extends n5.f_2 {
    public NopDelegate(int value, String text, String otherText) {
        super(value, text, otherText);
    }

    @Override
    public com.google.android.material.bottomsheet.b_2 v(androidx.sqlite.SQLiteConnection supportSqliteDatabase) {
        // The argument is null-checked first, so a null database raises NullPointerException
        // instead of the IllegalStateException.
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public void a(androidx.sqlite.SQLiteConnection supportSqliteDatabase) {
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public void c(androidx.sqlite.SQLiteConnection supportSqliteDatabase) {
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public void r(androidx.sqlite.SQLiteConnection supportSqliteDatabase) {
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public void s(androidx.sqlite.SQLiteConnection supportSqliteDatabase) {
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public void t(androidx.sqlite.SQLiteConnection supportSqliteDatabase) {
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public void u(androidx.sqlite.SQLiteConnection supportSqliteDatabase) {
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
