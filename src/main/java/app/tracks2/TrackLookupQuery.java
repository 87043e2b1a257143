/*
 * Looks up tracks with their point lists using the key string given at construction, as a
 * Function1 over a SQLiteConnection. Kinds 0 and 1 bind the key as a track id and return one
 * TrackWithPoints or null. Any other kind binds it as a LIKE pattern on the names of non-live
 * tracks and returns a list. Each branch steps its statement twice around a call to the
 * repository's loadPointsByTrackIds. The first pass gathers ids into a map of empty lists, and the
 * second builds results that take their lists from that map.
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
 * Holds no state apart from its three final fields; each invoke prepares, binds and closes its own
 * statement.
 */
public final class TrackLookupQuery implements Function1 {
    // Selects which query this block runs.
    public final int kind;
    /**
     * Bound as text parameter 1 in every branch: as an id for kinds 0 and 1, and as a LIKE pattern
     * otherwise.
     */
    public final String key;
    public final TrackRepository repository;

    /**
     * The argument must be a SQLiteConnection. Every branch returns from inside its try block, and
     * any failure, including a failed cast, leaves through sneakyThrow unchanged.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            Object result;
            TrackWithPoints trackWithPoints = null;
            switch (this.kind) {
                case 0:
                    String id = this.key;
                    TrackRepository repo = this.repository;
                    SQLiteConnection sdb = (SQLiteConnection) obj;
                    SQLiteStatement result2 = sdb.prepare("SELECT * FROM tracks WHERE id=?");
                    try {
                        // Parameters are 1-based. The binding is set before the first step and
                        // survives the reset below, since resetting a statement keeps its bound
                        // values.
                        result2.bindText(1, id);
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
                        // Collects each distinct id into a map of empty lists. For an id query the
                        // map gets no key when nothing matches, and a single key whenever rows
                        // match.
                        ArrayMap map = new ArrayMap(0);
                        while (result2.step()) {
                            String string = result2.getText(columnIndexOfid);
                            if (!map.containsKey(string)) {
                                map.put(string, new ArrayList());
                            }
                        }
                        // Rewinds to the first row with the same id still bound, so the second
                        // step sees the same result rows again.
                        result2.reset();
                        // Called between the passes with the collected ids, including when no row
                        // matched and the map is empty.
                        repo.loadPointsByTrackIds(sdb, map);
                        // Only the first row is turned into a result. If several rows shared the
                        // id, the first pass still stored it once and the later rows are ignored.
                        if (result2.step()) {
                            String id2 = result2.getText(columnIndexOfid);
                            long _tmp = result2.getLong(columnIndexOfcreationDate);
                            // creationDate is a long read as milliseconds since the epoch; a
                            // stored 60000 becomes one minute after it.
                            Date creationDate = new Date(_tmp);
                            String name = result2.getText(columnIndexOfname);
                            String color = result2.getText(columnIndexOfcolor);
                            boolean visible = ((int) result2.getLong(columnIndexOfvisible)) != 0;
                            boolean isLive = ((int) result2.getLong(columnIndexOfisLive)) != 0;
                            // Stored doubles are narrowed to float, losing digits beyond about
                            // seven significant places.
                            float distance = (float) result2.getDouble(columnIndexOfdistance);
                            float maxSpeed = (float) result2.getDouble(columnIndexOfmaxSpeed);
                            float averageSpeed = (float) result2.getDouble(columnIndexOfaverageSpeed);
                            long duration = result2.getLong(columnIndexOfduration);
                            TrackEntity trackEntity = new TrackEntity(id2, creationDate, name, color, visible, isLive, distance, maxSpeed, averageSpeed, duration);
                            String string2 = result2.getText(columnIndexOfid);
                            // MapsKt.getValue throws NoSuchElementException for a missing key. The
                            // id was inserted in the first pass, so it is found unless
                            // loadPointsByTrackIds removed it, and the result holds the map's own
                            // list object.
                            Object pointsList = MapsKt.getValue(map, string2);
                            trackWithPoints = new TrackWithPoints(trackEntity, (List) pointsList);
                        }
                        // Stays null when no row has the given id, so callers get null rather than
                        // an exception for an unknown key.
                        result = trackWithPoints;
                        return result;
                    } finally {
                        // finally closes the statement on the return path and on any exception
                        // thrown while binding or reading.
                        result2.close();
                    }
                // Kind 1 runs the same SQL, binding and mapping as kind 0, so for the same key and
                // data both kinds return equal results.
                case 1:
                    String id3 = this.key;
                    TrackRepository repo2 = this.repository;
                    SQLiteConnection sdb2 = (SQLiteConnection) obj;
                    SQLiteStatement result3 = sdb2.prepare("SELECT * FROM tracks WHERE id=?");
                    try {
                        result3.bindText(1, id3);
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
                        if (result3.step()) {
                            String id4 = result3.getText(columnIndexOfid2);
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
                            TrackEntity trackEntity2 = new TrackEntity(id4, creationDate2, name2, color2, visible2, isLive2, distance2, maxSpeed2, averageSpeed2, duration2);
                            String string4 = result3.getText(columnIndexOfid2);
                            Object pointsList2 = MapsKt.getValue(map2, string4);
                            trackWithPoints = new TrackWithPoints(trackEntity2, (List) pointsList2);
                        }
                        result = trackWithPoints;
                        return result;
                    } finally {
                        result3.close();
                    }
                // Every kind other than 0 and 1, negatives included, lands here.
                default:
                    String name3 = this.key;
                    TrackRepository repo3 = this.repository;
                    SQLiteConnection sdb3 = (SQLiteConnection) obj;
                    // Matches non-live tracks whose name fits the key as a LIKE pattern. The key
                    // is bound as given, so any wildcards must already be in it. "%run%" matches
                    // any name containing run, while "run" matches only that whole name, ignoring
                    // ASCII case under SQLite's default LIKE.
                    SQLiteStatement result4 = sdb3.prepare("SELECT * FROM tracks WHERE isLive=0 AND name LIKE ?");
                    try {
                        result4.bindText(1, name3);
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
                        // A pattern can match several tracks, so this map may hold many ids, each
                        // with its own list.
                        ArrayMap map3 = new ArrayMap(0);
                        while (result4.step()) {
                            String string5 = result4.getText(columnIndexOfid3);
                            if (!map3.containsKey(string5)) {
                                map3.put(string5, new ArrayList());
                            }
                        }
                        result4.reset();
                        repo3.loadPointsByTrackIds(sdb3, map3);
                        // Builds one TrackWithPoints per matching row in the order SQLite returns
                        // them, since there is no ORDER BY; no match gives an empty list.
                        ArrayList arrayList = new ArrayList();
                        while (result4.step()) {
                            String id5 = result4.getText(columnIndexOfid3);
                            long _tmp3 = result4.getLong(columnIndexOfcreationDate3);
                            Date creationDate3 = new Date(_tmp3);
                            String name4 = result4.getText(columnIndexOfname3);
                            String color3 = result4.getText(columnIndexOfcolor3);
                            boolean visible3 = ((int) result4.getLong(columnIndexOfvisible3)) != 0;
                            boolean isLive3 = ((int) result4.getLong(columnIndexOfisLive3)) != 0;
                            float distance3 = (float) result4.getDouble(columnIndexOfdistance3);
                            float maxSpeed3 = (float) result4.getDouble(columnIndexOfmaxSpeed3);
                            float averageSpeed3 = (float) result4.getDouble(columnIndexOfaverageSpeed3);
                            long duration3 = result4.getLong(columnIndexOfduration3);
                            TrackEntity trackEntity3 = new TrackEntity(id5, creationDate3, name4, color3, visible3, isLive3, distance3, maxSpeed3, averageSpeed3, duration3);
                            String string6 = result4.getText(columnIndexOfid3);
                            // Same getValue lookup as in the id branches; each id here was added
                            // in the first pass.
                            Object pointsList3 = MapsKt.getValue(map3, string6);
                            arrayList.add(new TrackWithPoints(trackEntity3, (List) pointsList3));
                        }
                        result = arrayList;
                        return result;
                    } finally {
                        result4.close();
                    }
            }
        } catch (Throwable thrown) {
            // Writing throw before the call makes the catch end the method for the compiler;
            // sneakyThrow throws first, so checked exceptions pass out unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parameters come in the order key, repository, kind, unlike the field declarations; kind
     * selects the branch and key is bound unchanged.
     */
    public TrackLookupQuery(String str, TrackRepository trackRepository, int i) {
        this.kind = i;
        this.key = str;
        this.repository = trackRepository;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so it cannot fail and the original throwable is
        // rethrown as it is.
        throw (T) thrown;
    }
}
