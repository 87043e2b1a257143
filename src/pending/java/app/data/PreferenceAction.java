/*
 * Single-argument function whose behavior depends on an integer kind. Kinds 0 and 1 write the
 * stored time into one workspec row, found by id, through a prepared statement; any other kind may
 * draw a fill on a drawing target. The binding constructor always sets kind 2, so it only reaches
 * the drawing branch, while the id constructor takes its kind from the caller.
 */
package app.data;

import app.core2.ItemLocalSchemeBinding;
import drawing.DrawTarget;
import items.IconItemKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sqlitedb.DbConnection;
import sqlitedb.DbStatement;

public final class PreferenceAction implements Function1 {
    public final int kind;
    public final long time;
    /**
     * Holds the row id string for kinds 0 and 1 and the binding otherwise; invoke casts it by
     * kind, so a mismatched kind and payload fails with a ClassCastException.
     */
    public final Object payload;

    public PreferenceAction(ItemLocalSchemeBinding binding, long time) {
        this.kind = 2;
        this.payload = binding;
        this.time = time;
    }

    public PreferenceAction(int kind, String id, long time) {
        this.kind = kind;
        this.time = time;
        this.payload = id;
    }

    @Override
    public final Object invoke(Object db) {
        switch (this.kind) {
            case 0: {
                long time = this.time;
                String id = (String) this.payload;
                ((DbConnection) db).getClass();
                DbConnection supportDb = (DbConnection) db;
                String sql = "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
                DbStatement stmt = supportDb.prepare(sql);
                try {
                    // Placeholders are 1-based: index 1 takes the timestamp, index 2 the row id.
                    stmt.bindLong(1, time);
                    stmt.bindText(2, id);
                    stmt.step();
                    // Kind 0 returns the count reported by changedRows after the step, so 0
                    // signals that no row matched the id.
                    int changes = IconItemKt.changedRows(supportDb);
                    return changes;
                } finally {
                    stmt.close();
                }
            }
            case 1: {
                long time2 = this.time;
                String id2 = (String) this.payload;
                ((DbConnection) db).getClass();
                DbConnection supportDb2 = (DbConnection) db;
                String sql2 = "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
                DbStatement stmt2 = supportDb2.prepare(sql2);
                try {
                    stmt2.bindLong(1, time2);
                    stmt2.bindText(2, id2);
                    stmt2.step();
                } finally {
                    stmt2.close();
                }
                // Kind 1 discards the change count and returns Unit.
                return Unit.INSTANCE;
            }
            default:
                ItemLocalSchemeBinding binding = (ItemLocalSchemeBinding) this.payload;
                DrawTarget scope = (DrawTarget) db;
                // The fill is drawn only while either search flag is true; with both false nothing
                // is drawn and Unit is returned.
                if ((Boolean) binding.searchEnabledState.getValue() || (Boolean) binding.searchModeState.getValue()) {
                    DrawTarget.drawFill(0.0F, 126, this.time, 0L, scope);
                }
                return Unit.INSTANCE;
        }
    }
}
