/*
 * Loads tracks from the tracks table together with their point lists, as a Function1 whose
 * argument is a SQLiteConnection. The kind field picks one of four fixed SELECT statements. Each
 * branch steps its statement twice. The first pass gathers the distinct track ids into a map of
 * empty lists. The map then goes to the repository's loadPointsByTrackIds, and the second pass
 * builds TrackWithPoints objects whose lists come from that map. Kinds 0, 1 and the default return
 * an ArrayList, kind 2 a single TrackWithPoints or null, and any throwable is rethrown unchanged
 * through sneakyThrow.
 */
package app.tracks2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;
import androidx.collection.ArrayMap;
import androidx.room.util.SQLiteStatementUtil;

/**
 * Holds no state besides its two final fields, so invoke can be called again and each call
 * prepares and closes its own statement.
 */
public final class AllTracksQuery implements Function1 {
    // Selects which query this block runs.
    public final int kind;
    /**
     * Supplies loadPointsByTrackIds, the only repository method these branches call; the
     * connection itself comes from the invoke argument, not from the repository.
     */
    public final TrackRepository repository;

    /**
     * Parameter order is repository then kind. Kind 0 reads non-live tracks, 1 live tracks, 2 the
     * first live track, and anything else visible non-live tracks.
     */
    public AllTracksQuery(TrackRepository repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    /**
     * The argument must be a SQLiteConnection; any other object fails the cast, and that failure
     * leaves through the same catch as every other throwable. Every branch returns from inside its
     * try, so nothing runs after the switch.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            Object result;
            TrackWithPoints trackWithPoints = null;
            switch (this.kind) {
                case 0:
                    TrackRepository repo = this.repository;
                    SQLiteConnection sdb = (SQLiteConnection) obj;
                    // Filters on isLive=0 with no ORDER BY, so the returned list keeps whatever
                    // row order SQLite produces.
                    SQLiteStatement result2 = sdb.prepare("SELECT * FROM tracks WHERE isLive=0");
                    try {
                        // Column positions are looked up by name once, before any row is stepped,
                        // so the per-row reads below use plain indexes and do not depend on the
                        // table's column order.
                        int columnIndexOfid = SQLiteStatementUtil.getColumnIndex(result2, "id");
                        int columnIndexOfcreationDate = SQLiteStatementUtil.getColumnIndex(result2, "creationDate");
                        int columnIndexOfname = SQLiteStatementUtil.getColumnIndex(result2, "name");
                        int columnIndexOfcolor = SQLiteStatementUtil.getColumnIndex(result2, "color");
                        int columnIndexOfvisible = SQLiteStatementUtil.getColumnIndex(result2, "visible");
                        int columnIndexOfisLive = SQLiteStatementUtil.getColumnIndex(result2, "isLive");
                        int columnIndexOfdistance = SQLiteStatementUtil.getColumnIndex(result2, "distance");
                        int columnIndexOfmaxSpeed = SQLiteStatementUtil.getColumnIndex(result2, "maxSpeed");
                        int columnIndexOfaverageSpeed = SQLiteStatementUtil.getColumnIndex(result2, "averageSpeed");
                        int columnIndexOfduration = SQLiteStatementUtil.getColumnIndex(result2, "duration");
                        // Maps each distinct track id to an initially empty ArrayList; it starts
                        // with capacity 0 and grows as ids are added.
                        ArrayMap map = new ArrayMap(0);
                        // The first pass reads only the id column. For rows with ids a, b, a the
                        // map ends as {a=[], b=[]}, and the repeated row later reuses the list
                        // created for its first occurrence.
                        while (result2.step()) {
                            String string = result2.getText(columnIndexOfid);
                            if (!map.containsKey(string)) {
                                map.put(string, new ArrayList());
                            }
                        }
                        // Rewinds the statement so the second loop steps through the same rows the
                        // first loop saw, starting again from the first one.
                        result2.reset();
                        // Called between the passes, after every id is in the map and before any
                        // TrackWithPoints takes a list from it. It is also called when the map is
                        // empty because no row matched.
                        repo.loadPointsByTrackIds(sdb, map);
                        ArrayList arrayList = new ArrayList();
                        // The second pass builds one TrackWithPoints per row; with no rows the
                        // branch returns an empty list rather than null.
                        while (result2.step()) {
                            String id = result2.getText(columnIndexOfid);
                            long _tmp = result2.getLong(columnIndexOfcreationDate);
                            // creationDate is stored as a long and read as milliseconds since the
                            // epoch, so a stored 1000 becomes one second after the epoch.
                            Date creationDate = new Date(_tmp);
                            String name = result2.getText(columnIndexOfname);
                            String color = result2.getText(columnIndexOfcolor);
                            // Flag columns hold integers and any nonzero value is true. The long
                            // is narrowed to int first, so only its low 32 bits count: 1 and 2
                            // give true, 0 gives false.
                            boolean visible = ((int) result2.getLong(columnIndexOfvisible)) != 0;
                            boolean isLive = ((int) result2.getLong(columnIndexOfisLive)) != 0;
                            // The numeric columns are read as double and narrowed to float, so a
                            // stored 12.345678901 comes back rounded to about seven significant
                            // digits.
                            float distance = (float) result2.getDouble(columnIndexOfdistance);
                            float maxSpeed = (float) result2.getDouble(columnIndexOfmaxSpeed);
                            float averageSpeed = (float) result2.getDouble(columnIndexOfaverageSpeed);
                            long duration = result2.getLong(columnIndexOfduration);
                            // Argument order follows the TrackEntity constructor, not the column
                            // lookups. Swapping two of the float arguments would still compile but
                            // would mix up distance and the speeds.
                            TrackEntity trackEntity = new TrackEntity(id, creationDate, name, color, visible, isLive, distance, maxSpeed, averageSpeed, duration);
                            String string2 = result2.getText(columnIndexOfid);
                            // MapsKt.getValue throws NoSuchElementException for a missing key.
                            // Every id read here was added in the first pass, so the key is found
                            // unless loadPointsByTrackIds removed it.
                            Object pointsList = MapsKt.getValue(map, string2);
                            // The TrackWithPoints holds the map's own list object, not a copy, so
                            // rows sharing an id share one list.
                            arrayList.add(new TrackWithPoints(trackEntity, (List) pointsList));
                        }
                        result = arrayList;
                        return result;
                    } finally {
                        // Closing in finally releases the prepared statement whether the branch
                        // returns or a read throws.
                        result2.close();
                    }
                case 1:
                    TrackRepository repo2 = this.repository;
                    SQLiteConnection sdb2 = (SQLiteConnection) obj;
                    // Same two-pass mapping as kind 0, but only for rows with isLive=1; the result
                    // may hold several live tracks.
                    SQLiteStatement result3 = sdb2.prepare("SELECT * FROM tracks WHERE isLive=1");
                    try {
                        int columnIndexOfid2 = SQLiteStatementUtil.getColumnIndex(result3, "id");
                        int columnIndexOfcreationDate2 = SQLiteStatementUtil.getColumnIndex(result3, "creationDate");
                        int columnIndexOfname2 = SQLiteStatementUtil.getColumnIndex(result3, "name");
                        int columnIndexOfcolor2 = SQLiteStatementUtil.getColumnIndex(result3, "color");
                        int columnIndexOfvisible2 = SQLiteStatementUtil.getColumnIndex(result3, "visible");
                        int columnIndexOfisLive2 = SQLiteStatementUtil.getColumnIndex(result3, "isLive");
                        int columnIndexOfdistance2 = SQLiteStatementUtil.getColumnIndex(result3, "distance");
                        int columnIndexOfmaxSpeed2 = SQLiteStatementUtil.getColumnIndex(result3, "maxSpeed");
                        int columnIndexOfaverageSpeed2 = SQLiteStatementUtil.getColumnIndex(result3, "averageSpeed");
                        int columnIndexOfduration2 = SQLiteStatementUtil.getColumnIndex(result3, "duration");
                        ArrayMap map2 = new ArrayMap(0);
                        while (result3.step()) {
                            String string3 = result3.getText(columnIndexOfid2);
                            if (!map2.containsKey(string3)) {
                                map2.put(string3, new ArrayList());
                            }
                        }
                        result3.reset();
                        repo2.loadPointsByTrackIds(sdb2, map2);
                        ArrayList arrayList2 = new ArrayList();
                        while (result3.step()) {
                            String id2 = result3.getText(columnIndexOfid2);
                            long _tmp2 = result3.getLong(columnIndexOfcreationDate2);
                            Date creationDate2 = new Date(_tmp2);
                            String name2 = result3.getText(columnIndexOfname2);
                            String color2 = result3.getText(columnIndexOfcolor2);
                            boolean visible2 = ((int) result3.getLong(columnIndexOfvisible2)) != 0;
                            boolean isLive2 = ((int) result3.getLong(columnIndexOfisLive2)) != 0;
                            float distance2 = (float) result3.getDouble(columnIndexOfdistance2);
                            float maxSpeed2 = (float) result3.getDouble(columnIndexOfmaxSpeed2);
                            float averageSpeed2 = (float) result3.getDouble(columnIndexOfaverageSpeed2);
                            long duration2 = result3.getLong(columnIndexOfduration2);
                            TrackEntity trackEntity2 = new TrackEntity(id2, creationDate2, name2, color2, visible2, isLive2, distance2, maxSpeed2, averageSpeed2, duration2);
                            String string4 = result3.getText(columnIndexOfid2);
                            Object pointsList2 = MapsKt.getValue(map2, string4);
                            arrayList2.add(new TrackWithPoints(trackEntity2, (List) pointsList2));
                        }
                        result = arrayList2;
                        return result;
                    } finally {
                        result3.close();
                    }
                case 2:
                    TrackRepository repo3 = this.repository;
                    SQLiteConnection sdb3 = (SQLiteConnection) obj;
                    // LIMIT 1 caps both passes at one row, so the map holds at most one id and the
                    // branch returns a single object instead of a list.
                    SQLiteStatement result4 = sdb3.prepare("SELECT * FROM tracks WHERE isLive=1 LIMIT 1");
                    try {
                        int columnIndexOfid3 = SQLiteStatementUtil.getColumnIndex(result4, "id");
                        int columnIndexOfcreationDate3 = SQLiteStatementUtil.getColumnIndex(result4, "creationDate");
                        int columnIndexOfname3 = SQLiteStatementUtil.getColumnIndex(result4, "name");
                        int columnIndexOfcolor3 = SQLiteStatementUtil.getColumnIndex(result4, "color");
                        int columnIndexOfvisible3 = SQLiteStatementUtil.getColumnIndex(result4, "visible");
                        int columnIndexOfisLive3 = SQLiteStatementUtil.getColumnIndex(result4, "isLive");
                        int columnIndexOfdistance3 = SQLiteStatementUtil.getColumnIndex(result4, "distance");
                        int columnIndexOfmaxSpeed3 = SQLiteStatementUtil.getColumnIndex(result4, "maxSpeed");
                        int columnIndexOfaverageSpeed3 = SQLiteStatementUtil.getColumnIndex(result4, "averageSpeed");
                        int columnIndexOfduration3 = SQLiteStatementUtil.getColumnIndex(result4, "duration");
                        ArrayMap map3 = new ArrayMap(0);
                        while (result4.step()) {
                            String string5 = result4.getText(columnIndexOfid3);
                            if (!map3.containsKey(string5)) {
                                map3.put(string5, new ArrayList());
                            }
                        }
                        result4.reset();
                        repo3.loadPointsByTrackIds(sdb3, map3);
                        // Reads at most the first row. When there is no live track the if is
                        // skipped and the branch returns the null that trackWithPoints was
                        // initialized to.
                        if (result4.step()) {
                            String id3 = result4.getText(columnIndexOfid3);
                            long _tmp3 = result4.getLong(columnIndexOfcreationDate3);
                            Date creationDate3 = new Date(_tmp3);
                            String name3 = result4.getText(columnIndexOfname3);
                            String color3 = result4.getText(columnIndexOfcolor3);
                            boolean visible3 = ((int) result4.getLong(columnIndexOfvisible3)) != 0;
                            boolean isLive3 = ((int) result4.getLong(columnIndexOfisLive3)) != 0;
                            float distance3 = (float) result4.getDouble(columnIndexOfdistance3);
                            float maxSpeed3 = (float) result4.getDouble(columnIndexOfmaxSpeed3);
                            float averageSpeed3 = (float) result4.getDouble(columnIndexOfaverageSpeed3);
                            long duration3 = result4.getLong(columnIndexOfduration3);
                            TrackEntity trackEntity3 = new TrackEntity(id3, creationDate3, name3, color3, visible3, isLive3, distance3, maxSpeed3, averageSpeed3, duration3);
                            String string6 = result4.getText(columnIndexOfid3);
                            Object pointsList3 = MapsKt.getValue(map3, string6);
                            trackWithPoints = new TrackWithPoints(trackEntity3, (List) pointsList3);
                        }
                        result = trackWithPoints;
                        return result;
                    } finally {
                        result4.close();
                    }
                // The default covers every kind other than 0, 1 and 2, negatives included.
                default:
                    TrackRepository repo4 = this.repository;
                    SQLiteConnection sdb4 = (SQLiteConnection) obj;
                    // Keeps only rows that are both visible and not live, so a hidden non-live
                    // track appears in kind 0's result but not here.
                    SQLiteStatement result5 = sdb4.prepare("SELECT * FROM tracks WHERE visible=1 AND isLive=0");
                    try {
                        int columnIndexOfid4 = SQLiteStatementUtil.getColumnIndex(result5, "id");
                        int columnIndexOfcreationDate4 = SQLiteStatementUtil.getColumnIndex(result5, "creationDate");
                        int columnIndexOfname4 = SQLiteStatementUtil.getColumnIndex(result5, "name");
                        int columnIndexOfcolor4 = SQLiteStatementUtil.getColumnIndex(result5, "color");
                        int columnIndexOfvisible4 = SQLiteStatementUtil.getColumnIndex(result5, "visible");
                        int columnIndexOfisLive4 = SQLiteStatementUtil.getColumnIndex(result5, "isLive");
                        int columnIndexOfdistance4 = SQLiteStatementUtil.getColumnIndex(result5, "distance");
                        int columnIndexOfmaxSpeed4 = SQLiteStatementUtil.getColumnIndex(result5, "maxSpeed");
                        int columnIndexOfaverageSpeed4 = SQLiteStatementUtil.getColumnIndex(result5, "averageSpeed");
                        int columnIndexOfduration4 = SQLiteStatementUtil.getColumnIndex(result5, "duration");
                        ArrayMap map4 = new ArrayMap(0);
                        while (result5.step()) {
                            String string7 = result5.getText(columnIndexOfid4);
                            if (!map4.containsKey(string7)) {
                                map4.put(string7, new ArrayList());
                            }
                        }
                        result5.reset();
                        repo4.loadPointsByTrackIds(sdb4, map4);
                        ArrayList arrayList3 = new ArrayList();
                        while (result5.step()) {
                            String id4 = result5.getText(columnIndexOfid4);
                            long _tmp4 = result5.getLong(columnIndexOfcreationDate4);
                            Date creationDate4 = new Date(_tmp4);
                            String name4 = result5.getText(columnIndexOfname4);
                            String color4 = result5.getText(columnIndexOfcolor4);
                            boolean visible4 = ((int) result5.getLong(columnIndexOfvisible4)) != 0;
                            boolean isLive4 = ((int) result5.getLong(columnIndexOfisLive4)) != 0;
                            float distance4 = (float) result5.getDouble(columnIndexOfdistance4);
                            float maxSpeed4 = (float) result5.getDouble(columnIndexOfmaxSpeed4);
                            float averageSpeed4 = (float) result5.getDouble(columnIndexOfaverageSpeed4);
                            long duration4 = result5.getLong(columnIndexOfduration4);
                            TrackEntity trackEntity4 = new TrackEntity(id4, creationDate4, name4, color4, visible4, isLive4, distance4, maxSpeed4, averageSpeed4, duration4);
                            String string8 = result5.getText(columnIndexOfid4);
                            Object pointsList4 = MapsKt.getValue(map4, string8);
                            arrayList3.add(new TrackWithPoints(trackEntity4, (List) pointsList4));
                        }
                        result = arrayList3;
                        return result;
                    } finally {
                        result5.close();
                    }
            }
        } catch (Throwable thrown) {
            // Writing throw before the call lets the compiler treat the catch as ending the
            // method. sneakyThrow throws before it could return, so checked exceptions pass
            // through unwrapped instead of as RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so it never fails and the original
        // throwable object is thrown as it is.
        throw (T) thrown;
    }
}
