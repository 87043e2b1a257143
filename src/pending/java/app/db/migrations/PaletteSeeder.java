package app.db.migrations;

import app.compose.util.ComposeHelpers;
import app.database.DatabaseConnection;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher;
import app.palette.BaseColor;
import app.palette.Palette;
import app.palette.ReplacementColor;
import app.result.FailedResult;
import app.serial.CollectionSerializer;
import app.serial.SerializerFactory;
import app.shared.PrimitiveDecoder;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.tasks.TaskScope;
import app.tasks2.DatabaseMigration;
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

import ru.fp.sdk.corext.PaymentSideEffects;

/**
 * Seeds the base colors, palettes and replacement colors from three JSON assets into their tables,
 * but only into a database with no palettes yet.
 */
public final class PaletteSeeder extends DatabaseMigration {
    public final TaskScope scope;
    public final Context context;

    public PaletteSeeder(TaskScope scope2, Context context2) {
        this.scope = scope2;
        this.context = context2;
    }

    @Override
    public final void migrate(DatabaseConnection db) {
        SchedulerCoroutineDispatcher sharedScheduler = DefaultScheduler.INSTANCE;
        // The work is launched on the scope with the IO scheduler, so migrate returns before any
        // row is written.
        BuildersKt.launch(this.scope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, new PaymentSideEffects(this, db, null, 6));
    }

    @SuppressWarnings("unchecked")
    public static final void seedPalettes(PaletteSeeder $this, DatabaseConnection db) throws IOException {
        Context context = $this.context;
        Closeable closeable = (Closeable) db.query("SELECT COUNT(*) FROM palettes");
        boolean hasPalettes;
        try {
            Cursor cursor = (Cursor) closeable;
            // A count query with no row to move to is treated like a zero count, so seeding goes
            // ahead.
            hasPalettes = cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Throwable e) {
            // The cursor is closed before the error is rethrown; on success it is closed just
            // below.
            CloseableKt.closeFinally(closeable, e);
            throw e;
        }
        CloseableKt.closeFinally(closeable, null);
        // Seed only when the palettes table is still empty.
        if (hasPalettes) {
            return;
        }
        PrimitiveDecoder json = SerializerFactory.createJson(new JsonSettings(23));

        // A file that fails to parse yields null and the seeding is skipped.
        InputStream inputStreamOpen = context.getAssets().open("palette/base_colors.json");
        InputStreamReader inputStreamReader = new InputStreamReader(inputStreamOpen, Charsets.UTF_8);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
        List<BaseColor> list2;
        try {
            Object decoded;
            try {
                decoded = (List<BaseColor>) json.decodeFromString(ComposeHelpers.readText(bufferedReader), new CollectionSerializer(BaseColor.Companion.serializer(), 0));
            } catch (Throwable w$iv) {
                decoded = new FailedResult(w$iv);
            }
            // Any decode failure, including malformed JSON or wrong field types, becomes null here
            // and is not thrown.
            list2 = (List<BaseColor>) (decoded instanceof FailedResult ? null : decoded);
        } catch (Throwable e) {
            CloseableKt.closeFinally(bufferedReader, e);
            throw e;
        }
        bufferedReader.close();

        // Only parsing is caught: an asset that cannot be opened throws IOException out of this
        // method.
        InputStream inputStreamOpen2 = context.getAssets().open("palette/palettes.json");
        InputStreamReader inputStreamReader2 = new InputStreamReader(inputStreamOpen2, Charsets.UTF_8);
        BufferedReader bufferedReader2 = new BufferedReader(inputStreamReader2, 8192);
        List<Palette> list4;
        try {
            Object decoded2;
            try {
                decoded2 = (List<Palette>) json.decodeFromString(ComposeHelpers.readText(bufferedReader2), new CollectionSerializer(Palette.Companion.serializer(), 0));
            } catch (Throwable w$iv2) {
                decoded2 = new FailedResult(w$iv2);
            }
            list4 = (List<Palette>) (decoded2 instanceof FailedResult ? null : decoded2);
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
                decoded3 = (List<ReplacementColor>) json.decodeFromString(ComposeHelpers.readText(bufferedReader3), new CollectionSerializer(ReplacementColor.Companion.serializer(), 0));
            } catch (Throwable w$iv3) {
                decoded3 = new FailedResult(w$iv3);
            }
            list5 = (List<ReplacementColor>) (decoded3 instanceof FailedResult ? null : decoded3);
        } catch (Throwable e) {
            CloseableKt.closeFinally(bufferedReader3, e);
            throw e;
        }
        bufferedReader3.close();

        // All three lists must parse, otherwise nothing is written and the palettes table stays
        // empty for the next run.
        if (list2 == null || list4 == null || list5 == null) {
            return;
        }
        // All three inserts share one transaction, so a failure partway leaves none of the rows
        // committed.
        db.beginTransaction();
        try {
            for (BaseColor c : list2) {
                // OR REPLACE makes a row that clashes on a unique key overwrite the earlier one
                // instead of failing.
                db.execute("INSERT OR REPLACE INTO base_colors (rgb, labL, labA, labB, displayOrder) VALUES (?, ?, ?, ?, ?)", new Object[]{c.rgb, c.labL, c.labA, c.labB, c.order});
            }
            for (Palette p : list4) {
                // Booleans are stored as 1 or 0.
                db.execute("INSERT OR REPLACE INTO palettes (id, name, isSystem, isFree) VALUES (?, ?, ?, ?)", new Object[]{p.paletteId, p.name, p.isSystem ? 1 : 0, p.isFree ? 1 : 0});
            }
            for (ReplacementColor r : list5) {
                db.execute("INSERT OR REPLACE INTO replacement_colors (paletteId, baseRgb, rgb, labL, labA, labB) VALUES (?, ?, ?, ?, ?, ?)", new Object[]{r.paletteId, r.baseRgb, r.rgb, r.labL, r.labA, r.labB});
            }
            // Reached only when every insert succeeded; an exception skips it before the
            // transaction ends.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
