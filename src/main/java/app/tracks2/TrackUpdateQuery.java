/*
 * Runs one parameterized SQL statement per invoke on the SQLiteConnection passed in, binding the
 * stored id and value at the positions that statement expects. The kind field chooses among
 * statements on the tracks, SystemIdInfo, workspec, schemes and userSchemes tables. Each branch
 * closes its statement in finally. Any throwable, including a failed cast of the argument, leaves
 * unchanged through sneakyThrow.
 */
package app.tracks2;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.work.impl.model.SystemIdInfo;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;

/**
 * Runs single statements with a string id and an int value. Kinds 0, 4 and any kind above 4 return
 * the SQLiteConnectionUtil.getTotalChangedRows count, kind 1 a SystemIdInfo or null, kinds 2 and 3 Unit.
 */
public final class TrackUpdateQuery implements Function1 {
    // Selects which statement this block runs.
    public final int kind;
    /**
     * Bound with bindLong, so the int widens to a long. Depending on kind it is used as visible,
     * generation, stop_reason or sort.
     */
    public final int value;
    public final String id;

    /**
     * Both constructors set the same three fields. This one takes value, id, kind and the one
     * further down takes id, value, kind, and the compiler picks between them by argument types.
     */
    public TrackUpdateQuery(int i, String str, int i2) {
        this.kind = i2;
        this.value = i;
        this.id = str;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Object result;
            SystemIdInfo systemIdInfo = null;
            switch (this.kind) {
                case 0:
                    int i = this.value;
                    String id = this.id;
                    SQLiteConnection sdb = (SQLiteConnection) obj;
                    String sQL = "UPDATE tracks SET visible=? WHERE id=?";
                    SQLiteStatement result2 = sdb.prepare(sQL);
                    try {
                        // Parameters are 1-based. For kind 0 the value is the new visible flag and
                        // the id selects the track row.
                        result2.bindLong(1, i);
                        result2.bindText(2, id);
                        result2.step();
                        // Read after step and before any other statement, so it counts the rows
                        // this UPDATE changed, for example 1 when exactly one track has the id and
                        // 0 when none does.
                        result = Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sdb));
                        return result;
                    } finally {
                        result2.close();
                    }
                case 1:
                    String str = this.id;
                    int i2 = this.value;
                    SQLiteConnection db = (SQLiteConnection) obj;
                    String sQL2 = "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?";
                    SQLiteStatement result3 = db.prepare(sQL2);
                    try {
                        result3.bindText(1, str);
                        result3.bindLong(2, i2);
                        int columnIndexOfworkSpecId = SQLiteStatementUtil.getColumnIndex(result3, "work_spec_id");
                        int columnIndexOfgeneration = SQLiteStatementUtil.getColumnIndex(result3, "generation");
                        int columnIndexOfsystemId = SQLiteStatementUtil.getColumnIndex(result3, "system_id");
                        // Only the first matching row is read; if there is none, systemIdInfo
                        // keeps its initial null and that null is returned.
                        if (result3.step()) {
                            String id2 = result3.getText(columnIndexOfworkSpecId);
                            // Both integer columns are read as long and narrowed to int, keeping
                            // only the low 32 bits.
                            int _tmp = (int) result3.getLong(columnIndexOfgeneration);
                            int _tmp2 = (int) result3.getLong(columnIndexOfsystemId);
                            systemIdInfo = new SystemIdInfo(id2, _tmp, _tmp2);
                        }
                        result = systemIdInfo;
                        return result;
                    } finally {
                        result3.close();
                    }
                case 2:
                    String str2 = this.id;
                    int i3 = this.value;
                    SQLiteConnection sdb2 = (SQLiteConnection) obj;
                    // Only the id and generation are bound; the value written is a literal in the
                    // SQL text, the largest long value.
                    String sQL3 = "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
                    SQLiteStatement result4 = sdb2.prepare(sQL3);
                    try {
                        result4.bindText(1, str2);
                        result4.bindLong(2, i3);
                        // No changed-row count is read, so this branch returns Unit even when no
                        // row matched.
                        result4.step();
                        result = Unit.INSTANCE;
                        return result;
                    } finally {
                        result4.close();
                    }
                case 3:
                    int i4 = this.value;
                    String id3 = this.id;
                    SQLiteConnection sdb3 = (SQLiteConnection) obj;
                    String sQL4 = "UPDATE workspec SET stop_reason=? WHERE id=?";
                    SQLiteStatement result5 = sdb3.prepare(sQL4);
                    try {
                        result5.bindLong(1, i4);
                        result5.bindText(2, id3);
                        result5.step();
                        result = Unit.INSTANCE;
                        return result;
                    } finally {
                        result5.close();
                    }
                case 4:
                    int i5 = this.value;
                    String id4 = this.id;
                    SQLiteConnection sdb4 = (SQLiteConnection) obj;
                    String sQL5 = "UPDATE schemes SET sort =? WHERE id =?";
                    SQLiteStatement result6 = sdb4.prepare(sQL5);
                    try {
                        result6.bindLong(1, i5);
                        result6.bindText(2, id4);
                        result6.step();
                        // The same count as in kind 0, here for the schemes row with the id, whose
                        // sort becomes the value.
                        result = Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sdb4));
                        return result;
                    } finally {
                        result6.close();
                    }
                // Every kind not handled above, from 5 upward and any negative, updates
                // userSchemes.
                default:
                    int i6 = this.value;
                    String id5 = this.id;
                    SQLiteConnection sdb5 = (SQLiteConnection) obj;
                    String sQL6 = "UPDATE userSchemes SET sort =? WHERE id =?";
                    SQLiteStatement result7 = sdb5.prepare(sQL6);
                    try {
                        result7.bindLong(1, i6);
                        result7.bindText(2, id5);
                        result7.step();
                        result = Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sdb5));
                        return result;
                    } finally {
                        result7.close();
                    }
            }
        } catch (Throwable thrown) {
            // Writing throw before the call makes the catch end the method for the compiler;
            // sneakyThrow itself rethrows the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the same three fields as the first constructor, but takes id before value.
     */
    public TrackUpdateQuery(String str, int i, int i2) {
        this.kind = i2;
        this.id = str;
        this.value = i;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast never fails, so checked exceptions escape without being wrapped.
        throw (T) thrown;
    }
}
