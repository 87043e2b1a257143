/*
 * Implements many callback interfaces, mostly with no-op or fixed answers, plus a few real
 * operations. These are hex-encoding bytes, building a navigation session with a fresh random id,
 * summarising a list preference, and reading auth results from intents. The database method is the
 * only one with ordering concerns: it runs two dependent updates in sequence on the connection it
 * is given.
 */
package app.data;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.common.MenuCallback;
import app.common.TelephonyListenerRegistry;
import app.ui.util.StringResolver;

import logs.Logger;

import navigation.Destination;
import navigation.EntryStoreProvider;
import navigation.ObjectParam;

import sqlite.DatabaseConnection;
import sqlite.ServiceStateListener;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.UUID;

import text.CharCodec;

import loader.MapLoadContinuation;

import org.slf4j.ILoggerFactory;

import ru.obtavia.R;

public final class PreferenceHelper implements MenuCallback, app.state.store.PreferenceChangeListener, auth.ResultContract, input.PreferenceChangeListener, migrations.SchemaMigration, ILoggerFactory, MapLoadContinuation, listeners.PreferenceChangeListener, events.EventHandler, telephony.TelephonyListenerRegistry {
    public static PreferenceHelper first;
    public static PreferenceHelper second;
    public static PreferenceHelper third;

    /**
     * Formats the bytes as an unsigned number in uppercase hex, zero-padded to two digits per byte
     * so leading zero bytes survive; for {0x00, 0x1F} the pattern is %04X and the output 001F.
     */
    public static final String toHex(byte[] bytes) {
        Object[] args = new Object[]{new BigInteger(1, bytes)};
        return String.format(CharCodec.appendAll(new StringBuilder("%0"), bytes.length << 1, 'X'), Arrays.copyOf(args, 1));
    }

    /**
     * A random UUID string becomes the new entry's id; source and tag must be non-null, and the
     * last constructor argument is passed as null.
     */
    public static ObjectParam createSession(final StringResolver resolver, Destination source, Bundle initialNav, androidx.lifecycle.v_2 tag, EntryStoreProvider activity) {
        String uuid = UUID.randomUUID().toString();
        uuid.getClass();
        source.getClass();
        tag.getClass();
        return new ObjectParam(resolver, (Destination) source, initialNav, (androidx.lifecycle.v_2) tag, (EntryStoreProvider) activity, uuid, null);
    }

    @Override
    public void register(TelephonyListenerRegistry item1, boolean item2) {
    }

    @Override
    public boolean canHandle(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public CharSequence getPreferenceSummary(Preference preference) {
        // The preference must be a ListPreference; any other type fails the cast before the entry
        // is read.
        Preference dfpPreference = (ListPreference) preference;
        // Falls back to the "not set" summary when no entry is selected
        CharSequence entry = ((ListPreference) dfpPreference).getEntry();
        if (TextUtils.isEmpty(entry)) {
            return dfpPreference.getContext().getString(R.string.not_set);
        }
        return entry;
    }

    @Override
    public org.slf4j.Logger getLogger(String name) {
        // Every logger name gets the same shared no-op logger, so logging through this factory is
        // discarded.
        return org.slf4j.helpers.NOPLogger.NOP_LOGGER;
    }

    @Override
    public void clear() {
    }

    /**
     * Always answers false, so no registry is ever reported available by this implementation.
     */
    @Override
    public boolean isAvailable(TelephonyListenerRegistry item1) {
        return false;
    }

    @Override
    public void onChanged(int offset, Object item) {
    }

    /**
     * The intent must be non-null; the token extra is read as a typed parcelable and cast to the
     * token type.
     */
    @Override
    public authsdk.ConstructorContentKt extractToken(Intent intent) {
        intent.getClass();
        Object result = intents.PreferenceChangeListener.getParcelableExtra(intent, "com.yandex.authsdk.EXTRA_TOKEN", authsdk.ConstructorContentKt.class);
        return (authsdk.ConstructorContentKt) result;
    }

    @Override
    public void updateWorkSpecTimes(DatabaseConnection database) {
        database.getClass();
        // Rows already enqueued and periodic get period_count 1 first; this must run before the
        // second update, which stamps rows whose last_enqueue_time is 0, or those freshly stamped
        // rows would match here too.
        String pruneWhereClause = "UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0";
        database.execSql(pruneWhereClause);
        ContentValues values = new ContentValues(1);
        // The single SET column is last_enqueue_time, set to the current wall-clock milliseconds.
        values.put("last_enqueue_time", System.currentTimeMillis());
        Object[] bindArgs = new Object[0];
        database.getClass();
        // An empty value set skips the update and reports an error instead.
        if (values.size() != 0) {
            int numColumns = values.size();
            // Arguments are laid out as SET values first, then WHERE arguments; bindArgs is empty
            // here, so numArgs equals numColumns, which is 1.
            int numArgs = bindArgs.length + numColumns;
            Object[] fullArguments = new Object[numArgs];
            StringBuilder sql = new StringBuilder();
            sql.append("UPDATE ");
            // Entry 3 of the connection's conflict clause table goes between UPDATE and the table
            // name.
            String conflictClause = DatabaseConnection.conflictClauses[3];
            sql.append(conflictClause);
            sql.append("WorkSpec");
            sql.append(" SET ");
            int colIdx = 0;
            for (String colName : values.keySet()) {
                // Commas separate columns after the first, and each value lands in the argument
                // array at the same position as its placeholder.
                sql.append(colIdx > 0 ? "," : "");
                sql.append(colName);
                fullArguments[colIdx] = values.get(colName);
                sql.append("=?");
                colIdx++;
            }
            for (int a = numColumns; a < numArgs; a++) {
                fullArguments[a] = bindArgs[a - numColumns];
            }
            String whereExtra = "last_enqueue_time = 0 AND interval_duration <> 0 ";
            // The WHERE text is a non-empty constant, so the clause is always appended, giving
            // UPDATE <clause>WorkSpec SET last_enqueue_time=? WHERE last_enqueue_time = 0 AND
            // interval_duration <> 0.
            if (!TextUtils.isEmpty(whereExtra)) {
                sql.append(" WHERE ");
                sql.append("last_enqueue_time = 0 AND interval_duration <> 0 ");
            }
            String sqlStr = sql.toString();
            ServiceStateListener statement = database.compileStatement(sqlStr);
            int argIdx = 0;
            for (Object typedArg : fullArguments) {
                // Bind indexes are 1-based, so argIdx is incremented before each bind; the Long
                // timestamp takes the bindLong branch at index 1.
                argIdx = argIdx + 1;
                if (typedArg == null) {
                    statement.bindNull(argIdx);
                } else if (typedArg instanceof byte[]) {
                    statement.bindBlob(argIdx, (byte[]) typedArg);
                } else if (typedArg instanceof Float) {
                    // Floats are widened to doubles; every integral type, and Boolean as 1 or 0,
                    // is bound as a long.
                    statement.bindDouble(argIdx, ((Number) typedArg).floatValue());
                } else if (typedArg instanceof Double) {
                    statement.bindDouble(argIdx, ((Number) typedArg).doubleValue());
                } else if (typedArg instanceof Long) {
                    statement.bindLong(argIdx, ((Number) typedArg).longValue());
                } else if (typedArg instanceof Integer) {
                    statement.bindLong(argIdx, ((Number) typedArg).intValue());
                } else if (typedArg instanceof Short) {
                    statement.bindLong(argIdx, (long) ((Number) typedArg).shortValue());
                } else if (typedArg instanceof Byte) {
                    statement.bindLong(argIdx, (long) ((Number) typedArg).byteValue());
                } else if (typedArg instanceof String) {
                    statement.bindString(argIdx, (String) typedArg);
                } else if (typedArg instanceof Boolean) {
                    statement.bindLong(argIdx, ((Boolean) typedArg).booleanValue() ? 1 : 0);
                } else {
                    // Any other type throws IllegalArgumentException before the update is
                    // executed.
                    throw new IllegalArgumentException("Cannot bind " + typedArg + " at index " + argIdx + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                }
            }
            // Runs the update through the statement's delegate; the affected row count is not
            // used.
            statement.delegate.executeUpdateDelete();
        } else {
            Logger.reportError("Empty values");
        }
    }

    @Override
    public authsdk.AuthResult extractResult(Intent intent) {
        // The intent must be non-null; parsing is left to the shared helper and its result is cast
        // to the auth result type.
        intent.getClass();
        Object result = intents.PreferenceChangeListener.readResult(intent);
        return (authsdk.AuthResult) result;
    }

    @Override
    public void onScrollLimit(int offset, int delta, int count, boolean start) {
    }

    @Override
    public void onScrollProgress(int offset, int delta, int count, int item) {
    }
}
