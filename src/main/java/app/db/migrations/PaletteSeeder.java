/*
 * Seeds the palette tables from three JSON asset files whenever the database opens, but only while
 * the palettes table has no rows. onOpen passes the work to a background coroutine. That coroutine
 * counts palette rows, then decodes base colours, palettes and replacement colours with one shared
 * Json instance. If any of the three lists fails to decode, nothing is written. Otherwise all rows
 * are inserted in one transaction: base colours first, then palettes, then replacement colours.
 */
package app.db.migrations;

import kotlin.io.TextStreamsKt;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher;
import app.palette.BaseColor;
import app.palette.Palette;
import app.palette.ReplacementColor;
import kotlin.Result;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.Json;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.RoomDatabase;
import app.tasks2.JsonSettings;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import android.content.Context;
import android.database.Cursor;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import kotlin.Unit;

/**
 * A Room open callback that holds the coroutine scope the seeding runs in and the Context whose
 * assets supply the JSON files.
 */
public final class PaletteSeeder extends RoomDatabase.Callback {
    public final CoroutineScope scope;
    public final Context context;

    public PaletteSeeder(CoroutineScope scope2, Context context2) {
        this.scope = scope2;
        this.context = context2;
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        SchedulerCoroutineDispatcher sharedScheduler = DefaultScheduler.INSTANCE;
        // The work is launched on the scope with the IO scheduler, so onOpen returns before any
        // row is written; a seeding that fails is dropped.
        BuildersKt.launch(this.scope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> { try { seedPalettes(this, db); } catch (Throwable ignored) { } return Unit.INSTANCE; });
    }

    @SuppressWarnings("unchecked")
    public static final void seedPalettes(PaletteSeeder $this, SupportSQLiteDatabase db) throws IOException {
        Context context = $this.context;
        Closeable closeable = (Closeable) db.query("SELECT COUNT(*) FROM palettes");
        boolean hasPalettes;
        try {
            Cursor cursor = (Cursor) closeable;
            // A count of zero, or a cursor with no row, leaves hasPalettes false and seeding
            // continues. A count of 3, for example, makes the method return early.
            hasPalettes = cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Throwable e) {
            // closeFinally closes the cursor and attaches any failure from closing to e as
            // suppressed, so the original error is the one rethrown.
            CloseableKt.closeFinally(closeable, e);
            throw e;
        }
        CloseableKt.closeFinally(closeable, null);
        // Seed only when the palettes table is still empty.
        if (hasPalettes) {
            return;
        }
        // One Json instance decodes all three files, so they share its configuration.
        Json json = JsonKt.Json(Json.Default, new JsonSettings(23));

        // A file that fails to parse yields null and the seeding is skipped.
        InputStream inputStreamOpen = context.getAssets().open("palette/base_colors.json");
        InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen, Charsets.UTF_8);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
        List<BaseColor> list2;
        try {
            Object decoded;
            try {
                // readText sits inside the inner try, so a read error becomes a Failure and does
                // not propagate, just as a parse error does.
                decoded = (List<BaseColor>) json.decodeFromString(BuiltinSerializersKt.ListSerializer(BaseColor.Companion.serializer()), TextStreamsKt.readText(bufferedReader));
            } catch (Throwable w$iv) {
                decoded = new Result.Failure(w$iv);
            }
            // Only a Failure maps to null. Any list that decodes, even an empty one, passes
            // through unchanged.
            list2 = (List<BaseColor>) (decoded instanceof Result.Failure ? null : decoded);
        } catch (Throwable e) {
            CloseableKt.closeFinally(bufferedReader, e);
            throw e;
        }
        bufferedReader.close();

        InputStream inputStreamOpen2 = context.getAssets().open("palette/palettes.json");
        InputStreamReader inputStreamReader2 = new InputStreamReader(inputStreamOpen2, Charsets.UTF_8);
        BufferedReader bufferedReader2 = new BufferedReader(inputStreamReader2, 8192);
        List<Palette> list4;
        try {
            Object decoded2;
            try {
                decoded2 = (List<Palette>) json.decodeFromString(BuiltinSerializersKt.ListSerializer(Palette.Companion.serializer()), TextStreamsKt.readText(bufferedReader2));
            } catch (Throwable w$iv2) {
                decoded2 = new Result.Failure(w$iv2);
            }
            list4 = (List<Palette>) (decoded2 instanceof Result.Failure ? null : decoded2);
        } catch (Throwable e) {
            CloseableKt.closeFinally(bufferedReader2, e);
            throw e;
        }
        bufferedReader2.close();

        InputStream inputStreamOpen3 = context.getAssets().open("palette/replacement_colors.json");
        InputStreamReader inputStreamReader3 = new InputStreamReader(inputStreamOpen3, Charsets.UTF_8);
        BufferedReader bufferedReader3 = new BufferedReader(inputStreamReader3, 8192);
        List<ReplacementColor> list5;
        try {
            Object decoded3;
            try {
                decoded3 = (List<ReplacementColor>) json.decodeFromString(BuiltinSerializersKt.ListSerializer(ReplacementColor.Companion.serializer()), TextStreamsKt.readText(bufferedReader3));
            } catch (Throwable w$iv3) {
                decoded3 = new Result.Failure(w$iv3);
            }
            list5 = (List<ReplacementColor>) (decoded3 instanceof Result.Failure ? null : decoded3);
        } catch (Throwable e) {
            CloseableKt.closeFinally(bufferedReader3, e);
            throw e;
        }
        bufferedReader3.close();

        // All three lists must decode. An empty list still counts as decoded, so an empty
        // palettes.json, for example, goes ahead and inserts no palettes.
        if (list2 == null || list4 == null || list5 == null) {
            return;
        }
        // The transaction makes the three insert loops all-or-nothing. An exception before
        // setTransactionSuccessful rolls back every row inserted so far.
        db.beginTransaction();
        try {
            for (BaseColor c : list2) {
                db.execSQL("INSERT OR REPLACE INTO base_colors (rgb, labL, labA, labB, displayOrder) VALUES (?, ?, ?, ?, ?)", new Object[]{c.rgb, c.labL, c.labA, c.labB, c.order});
            }
            for (Palette p : list4) {
                // Booleans are stored as 1 or 0. Because of INSERT OR REPLACE, a repeated id in
                // the file keeps the last entry read.
                db.execSQL("INSERT OR REPLACE INTO palettes (id, name, isSystem, isFree) VALUES (?, ?, ?, ?)", new Object[]{p.getId(), p.getName(), p.isSystem() ? 1 : 0, p.isFree() ? 1 : 0});
            }
            for (ReplacementColor r : list5) {
                // Replacement colours are inserted last, after every palette and base colour row
                // has been written in the same transaction.
                db.execSQL("INSERT OR REPLACE INTO replacement_colors (paletteId, baseRgb, rgb, labL, labA, labB) VALUES (?, ?, ?, ?, ?, ?)", new Object[]{r.getPaletteId(), r.getBaseRgb(), r.getRgb(), r.getLabL(), r.getLabA(), r.getLabB()});
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction runs on every path; if the success mark was never set, it rolls back
            // instead of committing.
            db.endTransaction();
        }
    }
}
