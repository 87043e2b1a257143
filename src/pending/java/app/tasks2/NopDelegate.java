/*
 * Stands in for a delegate over a database handle that must never be used. Each of its seven
 * overrides first null-checks its database argument with getClass() and then throws
 * IllegalStateException, so any call fails at once. The constructor only forwards its int and two
 * strings to the superclass.
 */
package app.tasks2;

public final class NopDelegate extends n5.f_2 {
    public NopDelegate(int value, String text, String otherText) {
        super(value, text, otherText);
    }

    @Override
    public com.google.android.material.bottomsheet.b_2 v(e7.a_2 supportSqliteDatabase) {
        // A null argument throws NullPointerException from getClass() before the
        // IllegalStateException, so callers can see either exception.
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public void a(e7.a_2 supportSqliteDatabase) {
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public void c(e7.a_2 supportSqliteDatabase) {
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public void r(e7.a_2 supportSqliteDatabase) {
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public void s(e7.a_2 supportSqliteDatabase) {
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public void t(e7.a_2 supportSqliteDatabase) {
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public void u(e7.a_2 supportSqliteDatabase) {
        supportSqliteDatabase.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
