/*
 * Implements one Function1 whose behaviour is fixed by the integer type given at construction:
 * invoke switches on it and casts its argument to what that branch expects, so each type must be
 * paired with the matching argument. Several branches run SQL through an e7.a_2 handle on the
 * workspec, regions and region_points tables, some building o_2, RegionPoint or Region lists.
 * Others register five named entries on a uj.a_2, format a map entry, call a with a fixed R.id on
 * an n0_2, update a w0_2, or convert between wrapper types, packing two floats into one long and
 * back. Every throwable leaves invoke through rethrow.
 */
package app.data;

import app.uiutil.y_2;

import c6.n0_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Map;

import p7.e0_2;
import p7.g0_2;
import p7.z_2;

import ru.obtavia.R;

import sf.Unit;

import hg.Function0;
import hg.Function1;

import app.region.Region;
import app.region.RegionPoint;
import app.region.RegionRepository;

import app.scheme2.p0_2;
import app.scheme2.r1_2;
import app.scheme2.w0_2;

// One callback class shared by many small functions; the type picks which one runs.
public final class TaskDispatcher implements Function1 {
    /**
     * Chosen once per instance; values 0 to 28 each select their own branch in invoke, and any
     * other value, negative ones included, runs the default branch that packs a y.l_2 into a
     * v1.d_2.
     */
    public final int type;

    public TaskDispatcher(RegionRepository repo, int x) {
        this.type = x;
    }

    public TaskDispatcher(int x) {
        this.type = x;
    }

    /**
     * An argument of the wrong type fails with ClassCastException inside the try, which rethrow
     * passes on unchanged. Branches with nothing to return hand back the shared Unit instance.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.type) {
                case 0: {
                    e7.a_2 db = (e7.a_2) obj;
                    // Calling getClass on the handle throws NullPointerException for a null
                    // argument before any SQL is prepared; the same guard appears in the other
                    // branches that call getClass.
                    db.getClass();
                    // Counts workspec rows whose content_uri_triggers value is non-empty and whose
                    // state is none of 2, 3 or 5.
                    e7.c_2 statement = db.G("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
                    try {
                        // COUNT(*) yields one row; if F() reports no row anyway the branch answers
                        // 0 instead of reading a column, and the long is narrowed to int.
                        return Integer.valueOf(statement.F() ? (int) statement.getLong(0) : 0);
                    } finally {
                        // Closing in finally releases the statement even when reading the column
                        // throws.
                        statement.close();
                    }
                }
                case 1: {
                    e7.a_2 db = (e7.a_2) obj;
                    db.getClass();
                    // Same state filter as branch 0 but with no trigger condition; LIMIT 1 stops
                    // after one row.
                    e7.c_2 statement = db.G("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");
                    try {
                        // The SQL comparison yields 0 or 1, so any non-zero value becomes true; no
                        // row at all gives false.
                        return Boolean.valueOf(statement.F() ? (int) statement.getLong(0) != 0 : false);
                    } finally {
                        statement.close();
                    }
                }
                case 2: {
                    e7.a_2 db = (e7.a_2) obj;
                    db.getClass();
                    // Reads workspec rows with state 0, oldest last_enqueue_time first; the LIMIT
                    // is a placeholder bound below.
                    e7.c_2 statement = db.G("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?");
                    try {
                        // Binds the first placeholder to 200, so at most 200 rows come back per
                        // call.
                        statement.c(1, 200);
                        // Each column position is looked up once by name before the loop, so the
                        // per-row reads below use indexes only.
                        int idIndex = z6.b_2.b(statement, "id");
                        int stateIndex = z6.b_2.b(statement, "state");
                        int workerClassNameIndex = z6.b_2.b(statement, "worker_class_name");
                        int inputMergerClassNameIndex = z6.b_2.b(statement, "input_merger_class_name");
                        int inputIndex = z6.b_2.b(statement, "input");
                        int outputIndex = z6.b_2.b(statement, "output");
                        int initialDelayIndex = z6.b_2.b(statement, "initial_delay");
                        int intervalDurationIndex = z6.b_2.b(statement, "interval_duration");
                        int flexDurationIndex = z6.b_2.b(statement, "flex_duration");
                        int runAttemptCountIndex = z6.b_2.b(statement, "run_attempt_count");
                        int backoffPolicyIndex = z6.b_2.b(statement, "backoff_policy");
                        int backoffDelayDurationIndex = z6.b_2.b(statement, "backoff_delay_duration");
                        int lastEnqueueTimeIndex = z6.b_2.b(statement, "last_enqueue_time");
                        int minimumRetentionDurationIndex = z6.b_2.b(statement, "minimum_retention_duration");
                        int scheduleRequestedAtIndex = z6.b_2.b(statement, "schedule_requested_at");
                        int runInForegroundIndex = z6.b_2.b(statement, "run_in_foreground");
                        int outOfQuotaPolicyIndex = z6.b_2.b(statement, "out_of_quota_policy");
                        int periodCountIndex = z6.b_2.b(statement, "period_count");
                        int generationIndex = z6.b_2.b(statement, "generation");
                        int nextScheduleTimeOverrideIndex = z6.b_2.b(statement, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationIndex = z6.b_2.b(statement, "next_schedule_time_override_generation");
                        int stopReasonIndex = z6.b_2.b(statement, "stop_reason");
                        int traceTagIndex = z6.b_2.b(statement, "trace_tag");
                        int backoffOnSystemInterruptionsIndex = z6.b_2.b(statement, "backoff_on_system_interruptions");
                        int requiredNetworkTypeIndex = z6.b_2.b(statement, "required_network_type");
                        int requiredNetworkRequestIndex = z6.b_2.b(statement, "required_network_request");
                        int requiresChargingIndex = z6.b_2.b(statement, "requires_charging");
                        int requiresDeviceIdleIndex = z6.b_2.b(statement, "requires_device_idle");
                        int requiresBatteryNotLowIndex = z6.b_2.b(statement, "requires_battery_not_low");
                        int requiresStorageNotLowIndex = z6.b_2.b(statement, "requires_storage_not_low");
                        int triggerContentUpdateDelayIndex = z6.b_2.b(statement, "trigger_content_update_delay");
                        int triggerMaxContentDelayIndex = z6.b_2.b(statement, "trigger_max_content_delay");
                        int contentUriTriggersIndex = z6.b_2.b(statement, "content_uri_triggers");
                        ArrayList list = new ArrayList();
                        // One o_2 is added per row; with no matching rows the loop body never runs
                        // and an empty list is returned.
                        while (statement.F()) {
                            String id = statement.y(idIndex);
                            // Stored integer codes for state, backoff policy, out-of-quota policy
                            // and network type are turned into objects by separate am.d_2 helpers;
                            // the 0/1 columns become booleans by comparing with zero.
                            g0_2 state = am.d_2.z((int) statement.getLong(stateIndex));
                            String workerClassName = statement.y(workerClassNameIndex);
                            String inputMergerClassName = statement.y(inputMergerClassNameIndex);
                            byte[] inputBlob = statement.getBlob(inputIndex);
                            p7.i_2 dataDefault = p7.i_2.b;
                            // Both the input and output blobs go through y_2.x to become p7.i_2
                            // values.
                            p7.i_2 input = y_2.x(inputBlob);
                            p7.i_2 output = y_2.x(statement.getBlob(outputIndex));
                            long initialDelay = statement.getLong(initialDelayIndex);
                            long intervalDuration = statement.getLong(intervalDurationIndex);
                            long flexDuration = statement.getLong(flexDurationIndex);
                            int runAttemptCount = (int) statement.getLong(runAttemptCountIndex);
                            p7.a_2 backoffPolicy = am.d_2.w((int) statement.getLong(backoffPolicyIndex));
                            long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                            long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                            long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                            long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                            boolean runInForeground = (int) statement.getLong(runInForegroundIndex) != 0;
                            e0_2 outOfQuotaPolicy = am.d_2.y((int) statement.getLong(outOfQuotaPolicyIndex));
                            int periodCount = (int) statement.getLong(periodCountIndex);
                            int generation = (int) statement.getLong(generationIndex);
                            long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                            int stopReason = (int) statement.getLong(stopReasonIndex);
                            // trace_tag may be NULL; isNull is checked first so a missing tag
                            // stays null instead of being read as a string.
                            boolean traceTagMissing = statement.isNull(traceTagIndex);
                            Boolean backoffOnSystemInterruptions = null;
                            String traceTag = traceTagMissing ? null : statement.y(traceTagIndex);
                            Number backoffFlag;
                            // backoff_on_system_interruptions has three outcomes: NULL stays a
                            // null Boolean, 0 becomes false, and any other value, say 1, becomes
                            // true.
                            if (statement.isNull(backoffOnSystemInterruptionsIndex)) {
                                backoffFlag = null;
                            } else {
                                backoffFlag = (int) statement.getLong(backoffOnSystemInterruptionsIndex);
                            }
                            if (backoffFlag != null) {
                                backoffOnSystemInterruptions = backoffFlag.intValue() != 0;
                            }
                            z_2 requiredNetworkType = am.d_2.x((int) statement.getLong(requiredNetworkTypeIndex));
                            // The network request and the content URI trigger set are decoded from
                            // blobs by am.d_2 helpers.
                            y7.f_2 requiredNetworkRequest = am.d_2.H(statement.getBlob(requiredNetworkRequestIndex));
                            boolean requiresCharging = (int) statement.getLong(requiresChargingIndex) != 0;
                            boolean requiresDeviceIdle = (int) statement.getLong(requiresDeviceIdleIndex) != 0;
                            boolean requiresBatteryNotLow = (int) statement.getLong(requiresBatteryNotLowIndex) != 0;
                            boolean requiresStorageNotLow = (int) statement.getLong(requiresStorageNotLowIndex) != 0;
                            long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex);
                            long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex);
                            LinkedHashSet contentUriTriggers = am.d_2.k(statement.getBlob(contentUriTriggersIndex));
                            // Nine of the row's values are grouped into one p7.e_2 before the row
                            // object is built.
                            p7.e_2 constraints = new p7.e_2(requiredNetworkRequest, requiredNetworkType, requiresCharging,
                                    requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
                                    triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                            // The remaining fields and the p7.e_2 are passed by position, so this
                            // argument order must match the o_2 constructor.
                            list.add(new o_2(id, state, workerClassName, inputMergerClassName, input, output,
                                    initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount,
                                    backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration,
                                    scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation,
                                    nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag,
                                    backoffOnSystemInterruptions));
                        }
                        // Returned only after all rows are read; the finally block then closes the
                        // statement.
                        return list;
                    } finally {
                        statement.close();
                    }
                }
                case 3:
                    e7.a_2 db2 = (e7.a_2) obj;
                    db2.getClass();
                    // Marks every workspec row outside states 2, 3 and 5 by setting
                    // schedule_requested_at to -1.
                    String sqlQuery = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
                    e7.c_2 sqLiteStatement = db2.G(sqlQuery);
                    try {
                        // F() executes the update; its return value is not used.
                        sqLiteStatement.F();
                        // The result comes from xl.a_2.J on the same handle, boxed as an Integer,
                        // and is computed before the finally block closes the statement.
                        return Integer.valueOf(xl.a_2.J(db2));
                    } finally {
                        sqLiteStatement.close();
                    }
                case 4:
                    uj.a_2 configuration = (uj.a_2) obj;
                    configuration.getClass();
                    // Five entries are registered, each an xj.n_2 wrapping a new v5.a_2; the
                    // pairing is by argument: 5 with JsonPrimitive, 6 with JsonNull, 7 with
                    // JsonLiteral, 8 with JsonObject and 9 with JsonArray.
                    v5.a_2 typeHierarchy = new v5.a_2(5);
                    configuration.a("JsonPrimitive", new xj.n_2(typeHierarchy));
                    v5.a_2 unitSerializer = new v5.a_2(6);
                    configuration.a("JsonNull", new xj.n_2(unitSerializer));
                    v5.a_2 literalSerializer = new v5.a_2(7);
                    configuration.a("JsonLiteral", new xj.n_2(literalSerializer));
                    v5.a_2 booleanSerializer = new v5.a_2(8);
                    configuration.a("JsonObject", new xj.n_2(booleanSerializer));
                    v5.a_2 floatSerializer = new v5.a_2(9);
                    configuration.a("JsonArray", new xj.n_2(floatSerializer));
                    return unit;
                case 5:
                    Map.Entry entry = (Map.Entry) obj;
                    entry.getClass();
                    // The entry must hold a String key and an xj.k_2 value. The key is written
                    // into the builder by yj.v_2.a, then a colon, then the value's toString,
                    // giving whatever yj.v_2.a writes for the key followed by ':' and the value
                    // text.
                    String key = (String) entry.getKey();
                    xj.k_2 jsonElement = (xj.k_2) entry.getValue();
                    StringBuilder builder = new StringBuilder();
                    yj.v_2.a(builder, key);
                    builder.append(':');
                    builder.append(jsonElement);
                    return builder.toString();
                case 6:
                    // Ignores its argument and passes a fixed message to pq.d_2.a.a.
                    pq.d_2.a.a("FOP: Registration Success");
                    return unit;
                case 7:
                    n0_2 navigateOnce = (n0_2) obj;
                    navigateOnce.getClass();
                    // Branches 7 to 14 share one shape: call a with a fixed R.id on the n0_2, then
                    // set e to true and f to false; only the id differs.
                    navigateOnce.a(R.id.authGoogleFragment);
                    navigateOnce.e = true;
                    navigateOnce.f = false;
                    return unit;
                case 8:
                    n0_2 navigateOnce2 = (n0_2) obj;
                    navigateOnce2.getClass();
                    navigateOnce2.a(R.id.signInAppleFragment);
                    navigateOnce2.e = true;
                    navigateOnce2.f = false;
                    return unit;
                case 9:
                    n0_2 navigateOnce3 = (n0_2) obj;
                    navigateOnce3.getClass();
                    navigateOnce3.a(R.id.signInGoogleFragment);
                    navigateOnce3.e = true;
                    navigateOnce3.f = false;
                    return unit;
                case 10:
                    n0_2 navigateOnce4 = (n0_2) obj;
                    navigateOnce4.getClass();
                    navigateOnce4.a(R.id.signInPhoneFragment);
                    navigateOnce4.e = true;
                    navigateOnce4.f = false;
                    return unit;
                case 11:
                    n0_2 navigateOnce5 = (n0_2) obj;
                    navigateOnce5.getClass();
                    // Branches 11 through 14 are identical, all passing signInStartFragment, so
                    // those four types behave the same.
                    navigateOnce5.a(R.id.signInStartFragment);
                    navigateOnce5.e = true;
                    navigateOnce5.f = false;
                    return unit;
                case 12:
                    n0_2 navigateOnce6 = (n0_2) obj;
                    navigateOnce6.getClass();
                    navigateOnce6.a(R.id.signInStartFragment);
                    navigateOnce6.e = true;
                    navigateOnce6.f = false;
                    return unit;
                case 13:
                    n0_2 navigateOnce7 = (n0_2) obj;
                    navigateOnce7.getClass();
                    navigateOnce7.a(R.id.signInStartFragment);
                    navigateOnce7.e = true;
                    navigateOnce7.f = false;
                    return unit;
                case 14:
                    n0_2 navigateOnce8 = (n0_2) obj;
                    navigateOnce8.getClass();
                    navigateOnce8.a(R.id.signInStartFragment);
                    navigateOnce8.e = true;
                    navigateOnce8.f = false;
                    return unit;
                case 15:
                    e7.a_2 db = (e7.a_2) obj;
                    db.getClass();
                    // Deletes every row of regions, having no WHERE clause; F() runs the statement
                    // and its result is not used.
                    String sqlQuery2 = "DELETE FROM regions";
                    e7.c_2 statement = db.G(sqlQuery2);
                    try {
                        statement.F();
                        return unit;
                    } finally {
                        statement.close();
                    }
                case 16:
                    db = (e7.a_2) obj;
                    db.getClass();
                    // Reads every region_points row into a RegionPoint, in whatever order the
                    // database returns them, since no ORDER BY is given.
                    String sqlQuery3 = "SELECT * FROM region_points";
                    e7.c_2 statement2 = db.G(sqlQuery3);
                    try {
                        int pointIdIndex = z6.b_2.b(statement2, "id");
                        int regionIdIndex = z6.b_2.b(statement2, "regionId");
                        int latitudeIndex = z6.b_2.b(statement2, "latitude");
                        int longitudeIndex = z6.b_2.b(statement2, "longitude");
                        int pointDateIndex = z6.b_2.b(statement2, "creationDate");
                        ArrayList arrayList = new ArrayList();
                        while (statement2.F()) {
                            String string = statement2.y(pointIdIndex);
                            String string2 = statement2.y(regionIdIndex);
                            double double1 = statement2.getDouble(latitudeIndex);
                            double real = statement2.getDouble(longitudeIndex);
                            // creationDate is stored as a long and wrapped with the Date(long)
                            // constructor, which treats it as milliseconds since the epoch.
                            Date date2 = new Date(statement2.getLong(pointDateIndex));
                            RegionPoint repoPoint = new RegionPoint(string, string2, double1, real, date2);
                            arrayList.add(repoPoint);
                        }
                        return arrayList;
                    } finally {
                        statement2.close();
                    }
                case 17:
                    db = (e7.a_2) obj;
                    db.getClass();
                    // Reads every regions row in database order, converting creationDate the same
                    // way as branch 16.
                    String sqlQuery4 = "SELECT * FROM regions";
                    e7.c_2 sqLiteStatement2 = db.G(sqlQuery4);
                    try {
                        int regionRowIdIndex = z6.b_2.b(sqLiteStatement2, "id");
                        int creationDateIndex = z6.b_2.b(sqLiteStatement2, "creationDate");
                        int nameIndex = z6.b_2.b(sqLiteStatement2, "name");
                        int colorIndex = z6.b_2.b(sqLiteStatement2, "color");
                        ArrayList arrayList2 = new ArrayList();
                        while (sqLiteStatement2.F()) {
                            String string3 = sqLiteStatement2.y(regionRowIdIndex);
                            Date date4 = new Date(sqLiteStatement2.getLong(creationDateIndex));
                            String string4 = sqLiteStatement2.y(nameIndex);
                            String string5 = sqLiteStatement2.y(colorIndex);
                            // Constructor order is id, date, name, color, matching the columns
                            // read above.
                            Region repoRegion = new Region(string3, date4, string4, string5);
                            arrayList2.add(repoRegion);
                        }
                        return arrayList2;
                    } finally {
                        sqLiteStatement2.close();
                    }
                case 18:
                    // Does nothing with its argument and returns Unit.
                    return unit;
                case 19:
                    w0_2 dragGestureNode = (w0_2) obj;
                    // g is captured before d runs so a change made by that call can be detected
                    // below.
                    long byPass = dragGestureNode.g;
                    ((n1.t_2) ((sf.h_2) r1_2.b).getValue()).d(dragGestureNode, r1_2.a, dragGestureNode.h);
                    // When d left g unchanged nothing else happens; the branch returns Unit either
                    // way.
                    if (byPass != dragGestureNode.g) {
                        p0_2 pending = dragGestureNode.o;
                        if (pending != null) {
                            long j = dragGestureNode.g;
                            // With a pending p0_2 present, a new g below pending.a triggers D0;
                            // otherwise the new g is copied into pending.g.
                            if (pending.a > j) {
                                dragGestureNode.D0();
                            } else {
                                pending.g = j;
                                if (pending.b == null) {
                                    // h is recomputed only when pending.b is null, as K applied to
                                    // (1 - e.a(0)) times g; for example e.a(0) = 0.25 and g = 400
                                    // pass 300.0 to K.
                                    pending.h = jg.a_2.K((1.0 - pending.e.a(0)) * dragGestureNode.g);
                                }
                            }
                        } else if (dragGestureNode.g != 0L) {
                            // With no pending p0_2, G0 runs only for a non-zero new g; a change to
                            // 0 does nothing.
                            dragGestureNode.G0();
                        }
                    }
                    return unit;
                case 20:
                    ((Function0) obj).invoke();
                    return unit;
                case 21:
                    // Branches 21 and 22 wrap a Float or an Integer in a y.k_2.
                    return new y.k_2((Float) obj);
                case 22:
                    return new y.k_2((Integer) obj);
                case 23:
                    // Reverses branch 22 by casting y.k_2.a to int, which drops any fractional
                    // part toward zero.
                    return Integer.valueOf((int) ((y.k_2) obj).a);
                case 24:
                    // Branches 24 and 25 move the a field between m3.f_2 and y.k_2, one direction
                    // each.
                    return new y.k_2(((m3.f_2) obj).a);
                case 25:
                    return new m3.f_2(((y.k_2) obj).a);
                case 26:
                    // Unpack two floats stored as the high and low 32 bits of a long.
                    long j2 = ((m3.g_2) obj).a;
                    // The arithmetic shift copies the sign into the top bits, but the int cast
                    // keeps only the low 32, so x's bits come out intact; the mask picks y's bits.
                    // For example 0x3F80000040000000 unpacks to x = 1.0f and y = 2.0f.
                    return new y.l_2(Float.intBitsToFloat((int) (j2 >> 32)), Float.intBitsToFloat((int) (j2 & 4294967295L)));
                case 27:
                    // Pack two floats into the high and low 32 bits of a long.
                    y.l_2 it = (y.l_2) obj;
                    float x = it.a;
                    int xBits = Float.floatToRawIntBits(x);
                    long index = xBits;
                    float yValue = it.b;
                    int yBits = Float.floatToRawIntBits(yValue);
                    // The mask is needed because widening a negative int sign-extends it: y =
                    // -1.0f has bits 0xBF800000, which widen to 0xFFFFFFFFBF800000 and would
                    // overwrite x's bits in the OR. Raw bits keep NaN payloads as they are, so
                    // branch 26 restores the same floats.
                    long packed = (index << 32) | (((long) yBits) & 4294967295L);
                    return new m3.g_2(packed);
                case 28:
                    long j3 = ((v1.d_2) obj).a;
                    // Same unpacking as branch 26, reading the long from a v1.d_2 instead of an
                    // m3.g_2.
                    return new y.l_2(Float.intBitsToFloat((int) (j3 >> 32)), Float.intBitsToFloat((int) (j3 & 4294967295L)));
                // Reached for type 29 and any other value not listed above.
                default:
                    y.l_2 it2 = (y.l_2) obj;
                    // Same packing as branch 27: the cast binds before the shift, and & binds
                    // tighter than |, so y's bits are masked before being combined with x's
                    // shifted bits.
                    long packedValue2 = (long) Float.floatToRawIntBits(it2.a) << 32 | Float.floatToRawIntBits(it2.b) & 4294967295L;
                    return new v1.d_2(packedValue2);
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw in front lets the catch block end the
            // method under Java's reachability rules.
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception, checked ones too, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable itself propagates, not
        // wrapped, and callers see the same exception type and stack trace.
        throw (T) thrown;
    }
}
